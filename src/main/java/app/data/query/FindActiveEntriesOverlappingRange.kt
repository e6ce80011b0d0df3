/*
 * Finds the owner's active time entries that overlap a time range: a row matches when it starts at
 * or before the range end and its stop is either open (null or negative) or later than the range
 * start. The range ends are turned into epoch values and bound as parameters. The query runs
 * through FeatureRegistry.runCancellable with a new CancellationSignal. The result is cast to a
 * list of entries.
 */
package app.data.query

import android.os.CancellationSignal
import app.data.adjustment.EntryQueryTask
import app.jiffy.helpers.JiffyHelpers
import app.model2.Project
import app.calendar2.TimeRange
import app.model3.RoomTimeEntry
import dao.DaoHolder
import androidx.room.RoomSQLiteQuery
import app.feature.FeatureRegistry

suspend fun findActiveEntriesOverlappingRange(
    owner: Project,
    range: TimeRange,
    h: TimeEntryRepository
) : List<RoomTimeEntry> {
    val dao = h.daoRoom as DaoHolder
    val ownerId = owner.uuid
    val start = range.start.toInstant()
    val end = range.stop.toInstant()

    val sql =
        "Select * from time_entry " +
        "where rowState = 'active' " +
        "and ownerId = ? " +
        "and startEpoch <= ? " +
        "and (stopEpoch is null OR stopEpoch < 0 OR stopEpoch > ?)"
    val count = 3

    val query = RoomSQLiteQuery.acquire(sql, count)

    query.bindString(1, JiffyHelpers.formatUuid(ownerId))

    // Parameter 2 takes the range end and parameter 3 takes the range start, matching "startEpoch
    // <= end" and "stopEpoch > start"; swapping them would test the wrong bounds. For a range of
    // 10..20, an entry from 5 to 12 matches because 5 <= 20 and 12 > 10; an entry from 5 to 8 does
    // not.
    val endBinder = JiffyHelpers.fromInstant(end)
    if (endBinder == null) {
        // If the end binds as NULL, "startEpoch <= NULL" is never true in SQL, so no row matches.
        query.bindNull(2)
    } else {
        query.bindLong(2, endBinder)
    }

    val startBinder = JiffyHelpers.fromInstant(start)
    if (startBinder == null) {
        // A NULL start still lets open rows through the null or negative stop tests, but it drops
        // every stopped row.
        query.bindNull(3)
    } else {
        query.bindLong(3, startBinder)
    }

    val cancellation = CancellationSignal()

    val task = EntryQueryTask(dao, query, 10)
    val execution = task

    val room = dao.database
    val thread = cancellation

    val results = FeatureRegistry.runCancellable(room, thread, execution)

    return results as List<RoomTimeEntry>
}
