/*
 * Returns an active entry that is still running, meaning its stopEpoch is null or negative. It
 * takes the first emission of an observable query over "time_entry" and casts it to a nullable
 * entry.
 */
package app.data.query

import app.data.adjustment.EntryQueryTask
import app.model3.RoomTimeEntry
import dao.DaoHolder
import kotlinx.coroutines.flow.first
import androidx.room.RoomSQLiteQuery
import app.feature.FeatureRegistry

suspend fun findRunningTimeEntry(h: TimeEntryRepository) : RoomTimeEntry? {
    val dao = h.daoRoom as DaoHolder

    // In SQLite, NULL sorts last under DESC, so negative stops come before nulls: with one row at
    // stop -1 and one with a null stop, the -1 row is returned.
    val sql = "Select * from time_entry where rowState = 'active' and (stopEpoch is null or stopEpoch < 0) order by stopEpoch desc limit 1"

    val count = 0
    val query = RoomSQLiteQuery.acquire(sql, count)

    val tables = arrayOf("time_entry")
    val run = EntryQueryTask(dao, query, 8)

    val execution = run

    val room = dao.database
    val thread = tables

    val result = FeatureRegistry.observe(room, thread, execution)

    return result.first() as RoomTimeEntry?
}
