/*
 * Loads every row of the time_entry table, whatever its rowState, by wrapping an unparameterized
 * Room query in an EntryQueryTask and taking the first list the observed flow emits.
 */
package app.data.query

import kotlinx.coroutines.flow.first
import dao.DaoHolder
import app.data.adjustment.EntryQueryTask
import androidx.room.RoomSQLiteQuery
import app.feature.FeatureRegistry
import app.model3.RoomTimeEntry

class AllTimeEntriesQuery(private val database: TimeEntryRepository) {

    suspend fun run(): List<RoomTimeEntry> {
        val db = database.daoRoom as DaoHolder
        val statement = RoomSQLiteQuery.acquire("Select * from time_entry", 0)
        val task = EntryQueryTask(db, statement, 0)
        return FeatureRegistry.observe(db.database, arrayOf("time_entry"), task).first() as List<RoomTimeEntry>
    }
}
