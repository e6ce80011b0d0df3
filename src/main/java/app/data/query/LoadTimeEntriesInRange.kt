/*
 * Converts the range ends to Instants and hands them to the DAO's entriesBetween flow. It returns
 * that flow's first emission as a list of entries.
 */
package app.data.query

import app.calendar2.TimeRange
import app.model3.RoomTimeEntry
import kotlinx.coroutines.flow.first

suspend fun loadTimeEntriesInRange(r: TimeEntryRepository, range: app.calendar2.TimeRange) : List<RoomTimeEntry>
{
    val daoRoomHolder = r.daoRoom
    val begin = range.start.toInstant()
    val end = range.stop.toInstant()
    val results = daoRoomHolder.entriesBetween(begin, end)
    val pipes = results
    // first() takes one snapshot. The cast is unchecked, so an element type that does not match
    // would only fail later, when the list is read.
    @Suppress("UNCHECKED_CAST")
    return pipes.first() as List<RoomTimeEntry>
}
