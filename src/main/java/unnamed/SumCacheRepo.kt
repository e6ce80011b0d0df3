package unnamed

import app.billing.SummaryCacheRepository
import app.model2.DayId
import app.model3.SumCache

/**
 * Balance sums per day and schedule mode. Only days before today are stored and cached. It hands
 * on to the app's SummaryCacheRepository, which stores, caches and computes the same sums.
 */
class SumCacheRepo(private val summaries: SummaryCacheRepository) {

    suspend fun getSum2(date: DayId, m: Int): SumCache = summaries.loadSummary(date, m)

    /**
     * Returns the sum of mode 1 on the given date, from the cache, the database or a new calculation.
     */
    fun getDefault(d: DayId): SumCache = summaries.getSummary(d, 1)

    fun clear() = summaries.clearCache()

    /** Drops the stored sums of mode m from d on, so they are calculated again. */
    fun deleteAfter(d: DayId, m: Int) = summaries.invalidateFrom(d, m)
}
