package app.ui2

import app.async.AsyncRunner
import app.core.Clock
import app.data.query.TimeEntryRepo
import app.di.AppContainer
import app.jiffy.util.JiffyUtils
import java.time.Duration
import java.time.ZonedDateTime

/**
 * Sums time from the start of the default week up to now, in milliseconds. The whole week is
 * fetched, but each entry is only counted between startDate and now.
 */
suspend fun dayTotalCoroutine(): Long {
    val now: ZonedDateTime = Clock.now()
    val repo: TimeEntryRepo = AppContainer.getTimeEntryRepo()
    val startDate = JiffyUtils.startOfDefaultWeek(now)
    var totalDuration: Duration = Duration.ZERO
    val entities = AsyncRunner.runQuery(
        repo.entriesBetween(
            startDate,
            JiffyUtils.endOfWeek(now)
        )
    )

    for (roomTimeEntry in entities) {
        totalDuration = totalDuration.plus(
            roomTimeEntry.durationBetween(
                startDate,
                now
            )
        )
    }
    return totalDuration.toMillis()
}
