/*
 * Looks up a single time entry by its formatted UUID, with no rowState filter, so inactive rows
 * are returned as well. The query runs through FeatureRegistry.runCancellable with a new
 * CancellationSignal, and the result is cast to a nullable entry.
 */
package app.data.query

import android.os.CancellationSignal
import app.data.adjustment.EntryQueryTask
import app.jiffy.helpers.JiffyHelpers
import app.model3.RoomTimeEntry
import dao.DaoHolder
import java.util.UUID
import androidx.room.RoomSQLiteQuery
import app.feature.FeatureRegistry

suspend fun findTimeEntryById(h: TimeEntryRepository, id: UUID) : RoomTimeEntry? {
    val dao = h.daoRoom as DaoHolder
    val sql = "Select * from time_entry where id = ?"
    val count = 1

    val query = RoomSQLiteQuery.acquire(sql, count)

    val binder = dao

    val driver = query

    val idValue = JiffyHelpers.formatUuid(id)
    // The id is bound in the same formatted form used in the other queries, so it must match the
    // stored text.
    driver.bindString(1, idValue)

    val push = CancellationSignal()

    val run = EntryQueryTask(binder, driver, 1)

    val execution = run
    val room = dao.database
    val thread = push
    val result = FeatureRegistry.runCancellable(room, thread, execution)
    return result as RoomTimeEntry?

}
