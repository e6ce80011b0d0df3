/*
 * Lists an owner's time entries by binding the formatted UUID and a flag that controls whether the
 * rowState filter applies. The query runs through FeatureRegistry.runCancellable with a new
 * CancellationSignal, and the result is cast to a list.
 */
package app.data.query

import app.data.adjustment.EntryQueryTask
import app.jiffy.helpers.JiffyHelpers
import app.model3.RoomTimeEntry
import android.os.CancellationSignal
import dao.DaoHolder
import java.util.UUID
import androidx.room.RoomSQLiteQuery
import app.feature.FeatureRegistry

suspend fun findActiveTimeEntriesByOwner(h: TimeEntryRepository, o: UUID) : List<RoomTimeEntry> {
    val dao = h.daoRoom as DaoHolder
    // The second placeholder is ORed with the active test, so any nonzero value would also return
    // inactive rows. SQLite matches column names without regard to case, so "ownerid" finds the
    // ownerId column.
    val sql = "Select * from time_entry where ownerid = ? and (rowState = 'active' or ?)"
    val count = 2

    val query = RoomSQLiteQuery.acquire(sql, count)

    val binder = dao

    val driver = query

    val formattedOwner = JiffyHelpers.formatUuid(o)
    driver.bindString(1, formattedOwner)

    // 0 keeps inactive rows out of the result
    val includeInactiveFlag = 0
    driver.bindLong(2, includeInactiveFlag.toLong())

    val push = CancellationSignal()

    val run = EntryQueryTask(binder, driver, 2)

    val execution = run

    val room = dao.database
    val thread = push
    val result = FeatureRegistry.runCancellable(room, thread, execution)

    return result as List<RoomTimeEntry>
}
