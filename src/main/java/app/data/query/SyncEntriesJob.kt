/*
 * Hands the given entries to an InsertListTask and runs that task through
 * FeatureRegistry.runInTransaction on the DAO holder's database; nothing is returned.
 */
package app.data.query

import dao.DaoHolder
import app.data.adjustment.InsertListTask
import app.feature.FeatureRegistry
import app.model3.RoomTimeEntry

class SyncEntriesJob(private val database: TimeEntryRepository, private val entries: List<RoomTimeEntry>) {

    suspend fun run() {
        val db = database.daoRoom as DaoHolder
        val task = InsertListTask(db, entries, 1)
        FeatureRegistry.runInTransaction(db.database, task)
    }
}
