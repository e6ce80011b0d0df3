/*
 * Returns the active entry with the earliest startEpoch. It builds an observable query over the
 * "time_entry" table and takes only its first emission. If several rows share the lowest
 * startEpoch, SQL does not fix which one is returned.
 */
package app.data.query

import app.data.adjustment.EntryQueryTask
import app.model3.RoomTimeEntry
import dao.DaoHolder
import kotlinx.coroutines.flow.first
import androidx.room.RoomSQLiteQuery
import app.feature.FeatureRegistry

suspend fun findOldestActiveTimeEntry(h: TimeEntryRepository) : RoomTimeEntry? {
    val dao = h.daoRoom as DaoHolder
    val sql = "Select * from time_entry where rowState = 'active' order by startEpoch asc limit 1"
    val count = 0

    val query = RoomSQLiteQuery.acquire(sql, count)

    val tables = arrayOf("time_entry")
    val run = EntryQueryTask(dao, query, 6)

    val execution = run

    val room = dao.database
    val thread = tables
    // The flow is read once through first(), so this gives a snapshot and not a live subscription.
    val result = FeatureRegistry.observe(room, thread, execution)

    return result.first() as RoomTimeEntry?
}
