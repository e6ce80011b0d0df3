/*
 * Runs a ReloadTimeEntriesTask inside a transaction on the DAO holder's database, returning
 * nothing to the caller.
 */
package app.data.query

import dao.DaoHolder
import app.feature.FeatureRegistry
import app.store.ReloadTimeEntriesTask

class ReloadEntriesJob(private val database: TimeEntryRepository) {

    suspend fun run() {
        val db = database.daoRoom as DaoHolder
        val task = ReloadTimeEntriesTask(2, db.database)
        FeatureRegistry.runInTransaction(db.database, task)
    }
}
