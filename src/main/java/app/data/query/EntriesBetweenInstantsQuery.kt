package app.data.query

import app.async.AsyncRunner
import app.dao.DaoHolder
import java.time.Instant

class EntriesBetweenInstantsQuery(
    private val database: TimeEntryRepository,
    private val startInstant: Instant,
    private val stopInstant: Instant
) {
    /**
     * Same lookup as EntriesBetweenQuery, with instants passed straight to between.
     */
    suspend fun run(): List<TimeEntry> {
        val db = database.daoRoom as DaoHolder
        return AsyncRunner.await(db.between(startInstant, stopInstant))
    }
}
