package app.data.query

import app.model3.RoomTimeEntry
import dao.DaoHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import java.time.Instant

class EntriesBetweenInstantsQuery(
    private val database: TimeEntryRepository,
    private val startInstant: Instant,
    private val stopInstant: Instant
) {
    /**
     * Same lookup as EntriesBetweenQuery, with instants passed straight to between.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun run(): List<RoomTimeEntry> {
        val db: DaoHolder = database.daoRoom
        return db.entriesBetween(startInstant, stopInstant).first() as List<RoomTimeEntry>
    }

    /** run, with the calling thread waiting until the lookup on the IO threads is done. */
    fun runBlocking(): List<RoomTimeEntry> = kotlinx.coroutines.runBlocking(Dispatchers.IO) { run() }
}
