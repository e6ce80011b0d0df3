/*
 * Adds up the time tracked in the current week, from the week's default start up to now, and
 * returns it in milliseconds. It reads one snapshot of the repository's entries between week start
 * and week end and sums each entry's duration clipped to that span.
 */
package app.ui2

import kotlinx.coroutines.flow.first
import app.time.Clock
import app.data.query.TimeEntryRepository as TimeEntryRepo
import app.model3.RoomTimeEntry
import app.di.AppContainer
import app.jiffy.util.JiffyUtils
import java.time.Duration
import java.time.ZonedDateTime

suspend fun dayTotalCoroutine(): Long {
    val now: ZonedDateTime = Clock.getZonedDateTime()
    val repo: TimeEntryRepo = AppContainer.getTimeEntryRepo()
    val startDate = JiffyUtils.startOfDefaultWeek(now)
    var totalDuration: Duration = Duration.ZERO
    // first() takes only the first list the flow emits, so later changes to the entries are not
    // counted.
    val entities = (
        repo.entriesBetween(
            startDate,
            JiffyUtils.endOfWeek(now)
        )
    ).first() as List<RoomTimeEntry>

    for (roomTimeEntry in entities) {
        // durationBetween is given the week start and now, so an entry that began before the week
        // or is still running counts only the part inside that window.
        totalDuration = totalDuration.plus(
            roomTimeEntry.durationBetween(
                startDate,
                now
            )
        )
    }
    return totalDuration.toMillis()
}
