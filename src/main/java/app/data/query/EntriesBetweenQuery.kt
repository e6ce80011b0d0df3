/*
 * Fetches the entries between two zoned times by turning both into Instants for the DAO's
 * entriesBetween and reading only the first list its flow emits.
 */
package app.data.query

import kotlinx.coroutines.flow.first
import dao.DaoHolder
import app.model3.RoomTimeEntry as TimeEntry
import java.time.ZonedDateTime

class EntriesBetweenQuery(
    private val database: TimeEntryRepository,
    private val startTime: ZonedDateTime,
    private val stopTime: ZonedDateTime
) {
    suspend fun run(): List<TimeEntry> {
        val db = database.daoRoom as DaoHolder
        return db.entriesBetween(startTime.toInstant(), stopTime.toInstant()).first() as List<TimeEntry>
    }
}
