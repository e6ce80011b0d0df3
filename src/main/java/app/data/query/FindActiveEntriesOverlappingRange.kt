package app.data.query

import android.os.CancellationSignal
import app.data.adjustment.EntryQueryTask
import app.helpers.Converters
import app.model2.Project
import app.calendar2.TimeRange
import app.model3.RoomTimeEntry
import database.DaoHolder
import q2.k0_2
import s3.a_2

suspend fun findActiveEntriesOverlappingRange(
    owner: Project,
    range: TimeRange,
    h: TimeEntryRepository
) : List<RoomTimeEntry> {
    val dao = h.daoRoom as DaoHolder
    val ownerId = owner.id
    val start = range.start.toInstant()
    val end = range.stop.toInstant()

    // Overlap means the entry starts at or before the range end and is still running or stops
    // after the range start.
    val sql =
        "Select * from time_entry " +
        "where rowState = 'active' " +
        "and ownerId = ? " +
        "and startEpoch <= ? " +
        "and (stopEpoch is null OR stopEpoch < 0 OR stopEpoch > ?)"
    val count = 3

    val query = k0_2.a(sql, count)

    query.K(Converters.formatUuid(ownerId), 1)

    // The range end binds to placeholder 2 and the start to placeholder 3, matching the order of
    // the marks.
    val endBinder = Converters.fromInstant(end)
    // fromInstant can return null; that case calls J instead of t.
    if (endBinder == null) {
        query.J(2)
    } else {
        query.t(2, endBinder)
    }

    val startBinder = Converters.fromInstant(start)
    if (startBinder == null) {
        query.J(3)
    } else {
        query.t(3, startBinder)
    }

    val cancellation = CancellationSignal()

    val task = EntryQueryTask(dao, query, 10)
    val execution = task

    val room = dao.database
    val thread = cancellation

    val results = a_2.d(room, thread, execution)

    return results as List<RoomTimeEntry>
}
