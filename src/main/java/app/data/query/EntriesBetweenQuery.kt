package app.data.query

import app.async.AsyncRunner
import app.dao.DaoHolder
import java.time.ZonedDateTime

class EntriesBetweenQuery(
    private val database: TimeEntryRepository,
    private val startTime: ZonedDateTime,
    private val stopTime: ZonedDateTime
) {
    /**
     * The zone is dropped by toInstant, so only the absolute instants affect the result.
     */
    suspend fun run(): List<TimeEntry> {
        val db = database.daoRoom as DaoHolder
        return AsyncRunner.await(db.between(startTime.toInstant(), stopTime.toInstant()))
    }
}
