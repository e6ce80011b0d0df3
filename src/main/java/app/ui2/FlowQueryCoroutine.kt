package app.ui2

import app.async.AsyncRunner
import app.calendar2.TimeRange
import app.data.dao.DaoHolder
import app.data.query.ClockFlows
import app.data.query.TimeEntryRepo
import app.di.AppContainer
import app.jiffy.util.JiffyUtils
import app.model3.RoomTimeEntry
import kotlinx.coroutines.flow.FlowCollector
import java.time.Duration
import java.time.ZonedDateTime

/**
 * Streams entries from entriesBetween for the default day that contains date.
 */
suspend fun FlowCollector<List<RoomTimeEntry>>.collectDayEntries(date: ZonedDateTime) {
    val repo: TimeEntryRepo = AppContainer.getTimeEntryRepo()
    val startDate: ZonedDateTime = JiffyUtils.startOfDefaultDay(date)
    val stopDate: ZonedDateTime = JiffyUtils.endOfDay(date, ClockFlows.defaultState())
    println("wef..: $date,  $startDate, $stopDate")
    AsyncRunner.runFlow(this, repo.entriesBetween(startDate, stopDate))
}

/**
 * Streams entries from the start of the default week that contains date to the end of that week.
 */
suspend fun FlowCollector<List<RoomTimeEntry>>.collectWeekEntries(date: ZonedDateTime) {
    val repo: TimeEntryRepo = AppContainer.getTimeEntryRepo()
    val startDate: ZonedDateTime = JiffyUtils.startOfDefaultWeek(date)
    val stopDate: ZonedDateTime = JiffyUtils.endOfWeek(date)
    AsyncRunner.runFlow(this, repo.entriesBetween(startDate, stopDate))
}

/**
 * date is both the week anchor and the upper bound. For example, a Wednesday date sums from the
 * start of the default week up to that Wednesday moment.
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

/**
 * date is passed as both the end and the last clippedDuration argument. The start of the day is
 * recomputed for each entry.
 */
fun sumDayDurations(list: List<RoomTimeEntry>, date: ZonedDateTime): Duration {
    var totalDuration: Duration = Duration.ZERO
    for (roomTimeEntry in list) {
        totalDuration =
            totalDuration.plus(roomTimeEntry.clippedDuration(JiffyUtils.startOfDefaultDay(date), date, date))
    }
    return totalDuration
}

/**
 * The bounds are compared as instants, so their zones do not affect the query. daoRoom must be a
 * DaoHolder, or the cast throws.
 */
suspend fun FlowCollector<List<RoomTimeEntry>>.collectRangeEntries(range: TimeRange) {
    val repo: TimeEntryRepo = AppContainer.getTimeEntryRepo()
    AsyncRunner.runFlow(this, (repo.daoRoom as DaoHolder).entriesBetweenInstants(range.start.toInstant(), range.stop.toInstant()))
}
