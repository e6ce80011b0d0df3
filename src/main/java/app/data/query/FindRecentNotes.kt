/*
 * Lists distinct note values from an owner's active entries, ordered by lastChanged from newest to
 * oldest and capped by a caller-given limit. The query runs through CoroutinesRoom.execute outside
 * a transaction, with a CancellationSignal so the query can be cancelled. The rows are cast to a
 * list of strings.
 */
package app.data.query

import android.os.CancellationSignal
import app.data.adjustment.EntryQueryTask
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.jiffy.helpers.JiffyHelpers
import dao.DaoHolder
import java.util.UUID

suspend fun findRecentNotes(r: TimeEntryRepository, p: UUID, limit: Int) : List<String> {
    val dao = r.daoRoom as DaoHolder
    val sql = "Select distinct(note) from time_entry where ownerId = ? and rowState='active' order by lastChanged desc limit ?"
    val count = 2

    val query = RoomSQLiteQuery.acquire(sql, count)

    val binder = dao

    val driver = query

    val ownerId = p
    val formattedOwnerId = JiffyHelpers.formatUuid(ownerId)
    driver.bindString(1, formattedOwnerId)

    val limitValue = limit
    // SQLite treats a negative LIMIT as no cap and a LIMIT of 0 as no rows, so the caller's value
    // goes straight to those rules.
    driver.bindLong(2, limitValue.toLong())

    val push = CancellationSignal()

    val run = EntryQueryTask(binder, driver, 11)

    val execution = run

    val room = dao.database
    val thread = push
    // The false argument means the read is not wrapped in a transaction.
    val result = CoroutinesRoom.execute(room, false, thread, execution)

    return result as List<String>
}
