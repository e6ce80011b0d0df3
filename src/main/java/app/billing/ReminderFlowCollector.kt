package app.billing

import app.model2.DayId
import app.model3.SumCache
import app.ui2.AppScope
import kotlinx.coroutines.CoroutineScope

// Loads the summary for the given day and hands it to the collector.
internal suspend fun CoroutineScope.collectReminder(
    repository: SummaryCacheRepository,
    dayId: DayId,
    dayOffset: Int,
    collector: (SumCache) -> Unit,
) {
    // The summary is fully loaded in the calling coroutine before the hand-off below.
    val summary = repository.getSummary(dayId, dayOffset)
    // The collector runs only after getSummary has returned, so it never receives a partial load.
    AppScope.runOnDispatcher(this) { _: Any?, _: Any? -> collector(summary) }
}
