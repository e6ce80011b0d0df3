/*
 * Finds one owner's active entries that overlap a time range by running a three-parameter SQL
 * query once through a cancellable task instead of observing a flow.
 */
package app.data.query

import android.os.CancellationSignal
import app.calendar2.TimeRange
import dao.DaoHolder
import app.data.adjustment.EntryQueryTask
import androidx.room.RoomSQLiteQuery
import app.feature.FeatureRegistry
import app.jiffy.helpers.JiffyHelpers
import app.model3.RoomTimeEntry
import java.util.UUID

class EntriesInRangeQuery(
    private val database: TimeEntryRepository,
    private val ownerId: UUID,
    private val range: TimeRange
) {
    suspend fun run(): List<RoomTimeEntry> {
        val db = database.daoRoom as DaoHolder
        val start = range.start.toInstant()
        val stop = range.stop.toInstant()
        // An entry overlaps when it starts no later than the range stop and is either still open
        // (null or negative stopEpoch) or stops after the range start.
        val sql = "Select * from time_entry where rowState = 'active' and ownerId = ? and startEpoch <= ? and (stopEpoch is null OR stopEpoch < 0 OR stopEpoch > ?)"
        val statement = RoomSQLiteQuery.acquire(sql, 3)
        statement.bindString(1, JiffyHelpers.formatUuid(ownerId))
        // Parameter 2 takes the range stop and parameter 3 the range start; a null epoch binds SQL
        // NULL, so that comparison never holds.
        val stopEpoch = JiffyHelpers.fromInstant(stop)
        if (stopEpoch == null) {
            statement.bindNull(2)
        } else {
            statement.bindLong(2, stopEpoch)
        }
        val startEpoch = JiffyHelpers.fromInstant(start)
        if (startEpoch == null) {
            statement.bindNull(3)
        } else {
            statement.bindLong(3, startEpoch)
        }
        val cancel = CancellationSignal()
        val task = EntryQueryTask(db, statement, 5)
        return FeatureRegistry.runCancellable(db.database, cancel, task) as List<RoomTimeEntry>
    }
}
