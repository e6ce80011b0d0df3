/*
 * Sums the time tracked today and returns it in milliseconds. It uses one snapshot of the entries
 * between the default start of today and the end of day given by ClockFlows.defaultState(). Each
 * entry is clipped from the start of the day to now.
 */
package app.ui2

import kotlinx.coroutines.flow.first
import app.time.Clock
import app.model3.RoomTimeEntry
import app.data.query.ClockFlows
import app.di.AppContainer
import app.jiffy.util.JiffyUtils
import java.time.Duration

suspend fun weekTotalCoroutine(): Long {
    val now = Clock.getZonedDateTime()
    val repo = AppContainer.getTimeEntryRepo()
    var startDate = JiffyUtils.startOfDefaultDay(now)
    val stopDate = JiffyUtils.endOfDay(now, ClockFlows.defaultState())
    var totalDuration = Duration.ZERO
    val entities = repo.entriesBetween(startDate, stopDate).first() as List<RoomTimeEntry>
    for (roomTimeEntry in entities) {
        // The clip ends at now, not at stopDate, so time after the current moment is never
        // counted.
        totalDuration = totalDuration.plus(
            roomTimeEntry.durationBetween(
                startDate,
                now
            )
        )
    }
    return totalDuration.toMillis()
}
