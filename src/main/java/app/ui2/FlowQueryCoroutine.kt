/*
 * Gives flow builders ways to stream time entries for a day, a week or an explicit range. Each
 * FlowCollector extension works out the bounds, asks the repository or its DaoHolder for a live
 * query, and forwards every emitted list. The two plain functions sum entry durations, either
 * week-to-date or day-to-date.
 */
package app.ui2

import app.calendar2.TimeRange
import dao.DaoHolder
import app.data.query.ClockFlows
import app.data.query.TimeEntryRepository
import app.di.AppContainer
import app.jiffy.util.JiffyUtils
import app.model3.RoomTimeEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import java.time.Duration
import java.time.ZonedDateTime

suspend fun FlowCollector<List<RoomTimeEntry>>.collectDayEntries(date: ZonedDateTime) {
    val repo: TimeEntryRepository = AppContainer.getTimeEntryRepo()
    val startDate: ZonedDateTime = JiffyUtils.startOfDefaultDay(date)
    // The end of the day depends on ClockFlows.defaultState(), while the start comes only from the
    // date.
    val stopDate: ZonedDateTime = JiffyUtils.endOfDay(date, ClockFlows.defaultState())
    println("wef..: $date,  $startDate, $stopDate")
    // emitAll keeps forwarding updates from the repository flow until that flow completes or the
    // collector is cancelled.
    emitAll(repo.entriesBetween(startDate, stopDate) as Flow<List<RoomTimeEntry>>)
}

suspend fun FlowCollector<List<RoomTimeEntry>>.collectWeekEntries(date: ZonedDateTime) {
    val repo: TimeEntryRepository = AppContainer.getTimeEntryRepo()
    val startDate: ZonedDateTime = JiffyUtils.startOfDefaultWeek(date)
    val stopDate: ZonedDateTime = JiffyUtils.endOfWeek(date)
    emitAll(repo.entriesBetween(startDate, stopDate) as Flow<List<RoomTimeEntry>>)
}

/**
 * Week-to-date total: each entry is clipped to the span from the start of date's default week to
 * date itself.
 */
fun sumDurations(list: List<RoomTimeEntry>, date: ZonedDateTime): Duration {
    val startDate: ZonedDateTime = JiffyUtils.startOfDefaultWeek(date)
    var totalDuration: Duration = Duration.ZERO
    for (roomTimeEntry in list) {
        totalDuration = totalDuration.plus(
            roomTimeEntry.durationBetween(
                startDate,
                date
            )
        )
    }
    return totalDuration
}

fun sumDayDurations(list: List<RoomTimeEntry>, date: ZonedDateTime): Duration {
    var totalDuration: Duration = Duration.ZERO
    for (roomTimeEntry in list) {
        // The start of the day is recomputed for each entry, and date is passed both as the end
        // and as the third argument of clippedDuration.
        totalDuration =
            totalDuration.plus(roomTimeEntry.clippedDuration(JiffyUtils.startOfDefaultDay(date), date, date))
    }
    return totalDuration
}

suspend fun FlowCollector<List<RoomTimeEntry>>.collectRangeEntries(range: TimeRange) {
    val repo: TimeEntryRepository = AppContainer.getTimeEntryRepo()
    // This goes to the DaoHolder directly with Instants, so the range's time zones play no part in
    // the query.
    emitAll((repo.daoRoom as DaoHolder).entriesBetween(range.start.toInstant(), range.stop.toInstant()) as Flow<List<RoomTimeEntry>>)
}
