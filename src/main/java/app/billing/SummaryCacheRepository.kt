package app.billing

import api.client.SettingsHelper
import app.calendar2.RangeUnit
import app.data.adjustment.SummaryCacheDao
import app.data.query.TimeEntryRepository
import app.di.AppContainer
import app.model2.DayId
import app.model3.BalanceAdjustment
import app.model3.DayStart
import app.model3.RoomTimeEntry
import app.model3.SumCache
import app.ui2.ActionDispatcher
import app.ui2.AppScope
import clock.Clock
import com.sybemex.jiffy.data.AdjustmentType
import cursorutil.CursorColumns
import dbutil.DbQueries
import eventloop.ClientHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import ranges.RangeFactory
import roomdb.QueryHandle
import kotlin.math.max
import kotlin.math.min

/**
 * Per-day balance summaries, stored in the summary_cache table and mirrored in memory. The
 * in-memory map is keyed by schedule id, then by day.
 */
class SummaryCacheRepository(
    private val sumCacheDao: SummaryCacheDao,
    private val absenceRepo: AbsenceRepository,
    private val scheduleRepo: TimeEntryRepository
) {
    /**
     * This map only receives days strictly before today, because every write goes through
     * cacheSummary.
     */
    private val cacheByDay = mutableMapOf<Int, MutableMap<DayId, SumCache>>()
    private val startDateLazy = lazy(ConnectionListenerApi.summaryInit)
    private val settingsLazy = lazy(ConnectionListenerApi.adjustmentInit)

    /**
     * Only days before today are stored, both in the table and in the map. Summaries for today or
     * later are returned to callers but never stored.
     */
    fun cacheSummary(summary: SumCache) {
        val today = SettingsHelper.toDateValue(Clock.calendar())
        val dayId = summary.dayId
        // Only cache past summaries
        if (dayId.differenceInDays(today) < 0) {
            sumCacheDao.db.assertNotSuspendingTransaction()
            sumCacheDao.db.beginTransaction()
            try {
                sumCacheDao.cacheWriter.insert(summary)
                sumCacheDao.db.setTransactionSuccessful()
            } finally {
                sumCacheDao.db.endTransaction()
            }
            val scheduleId = summary.schedule
            // getOrPut seeds a new map with this summary, and the next line writes it again.
            // Either way the map ends up holding it.
            val scheduleMap = cacheByDay.getOrPut(scheduleId) { mutableMapOf(dayId to summary) }
            scheduleMap[dayId] = summary
        }
    }

    /**
     * Days before the oldest active entry, or before the start date, get an all-zero summary.
     * Otherwise days are rebuilt forward from the latest stored summary, carrying the running
     * balance. The whole body holds this instance's lock and blocks the calling thread.
     */
    fun computeSummary(day: DayId, scheduleId: Int): SumCache {
        synchronized(this) {
            val oldestEntry = runBlocking { findOldestActiveTimeEntry(scheduleRepo) }
            val oldestEntryDayId = oldestEntry?.startTime
            if (oldestEntryDayId != null && day.differenceInDays(DayId(oldestEntryDayId.toSystemZonedDateTime())) < 0) {
                return SumCache(day, scheduleId, 0, 0, 0, 0)
            }

            var dayStartDao = startDateLazy.value.dayStartDao
            // With no start date stored, today's start of day becomes the start date and is
            // persisted, so later calls see the same value.
            val startDate = dayStartDao.findFirst()
                ?: DayStart(SettingsHelper.getStartOfDay(Clock.calendar())).also { dayStartDao.insert(it) }

            val startDayId = startDate.dayId
            if (day.differenceInDays(startDayId) < 0) {
                return SumCache(day, scheduleId, 0, 0, 0, 0)
            }

            val todayInt = SettingsHelper.toDateInt(Clock.calendar())
            // A stored row for this past day is deleted before the replay below writes a fresh
            // one.
            if (day.value < todayInt) {
                sumCacheDao.deleteByDay(day, scheduleId)
            }
            var prevSummary = findLatestSummary(scheduleId)
            var runningBalance = prevSummary.runningBalance
            // Example: latest stored day is the 10th and day is the 13th, so the 11th, 12th and
            // 13th are built. If the latest stored day is already at or after day, the loop never
            // runs and that stored summary is returned.
            var currentDayId = prevSummary.dayId.next()
            while (currentDayId.differenceInDays(day) <= 0) {
                prevSummary = buildSummary(currentDayId, scheduleId, runningBalance)
                runningBalance = prevSummary.runningBalance
                cacheSummary(prevSummary)
                currentDayId = currentDayId.next()
            }
            return prevSummary
        }
    }

    /**
     * Only past days are handled, since today and later are never cached. Map entries for day and
     * every later day are dropped.
     */
    fun invalidateFrom(day: DayId, scheduleId: Int) {
        synchronized(this) {
            val todayInt = SettingsHelper.toDateInt(Clock.calendar())
            if (day.value < todayInt) {
                sumCacheDao.deleteByDay(day, scheduleId)
                val scheduleMap = cacheByDay[scheduleId]
                scheduleMap?.entries?.removeAll { it.key.differenceInDays(day) >= 0 }
            }
        }
    }

    /**
     * Lookup order is map, then table, then compute. The wait on AppScope.scope happens only when
     * a computation is needed.
     */
    suspend fun loadSummary(day: DayId, scheduleId: Int): SumCache {
        cacheByDay[scheduleId]?.get(day)?.let { return it }
        sumCacheDao.findSummary(day, scheduleId)?.let { return it }
        AppScope.scope?.await()
        return computeSummary(day, scheduleId)
    }

    fun refreshAbsenceAsync(day: DayId, onComplete: (SumCache) -> Unit) {
        CoroutineScope(ClientHandler.dispatcher).launch {
            refreshAbsence(this@SummaryCacheRepository, day, 1, onComplete)
        }
    }

    /**
     * Same lookup order as loadSummary, without waiting.
     */
    fun getSummary(day: DayId, scheduleId: Int): SumCache {
        cacheByDay[scheduleId]?.get(day)?.let { return it }
        return sumCacheDao.findSummary(day, scheduleId) ?: computeSummary(day, scheduleId)
    }

    /**
     * Tries the latest row with a non-negative totalWorkTime first, then the latest row of any
     * kind. Failing both, it returns a zero-balance row dated the day before the start date.
     * Example: start date on the 5th gives a seed on the 4th, so the replay begins on the 5th.
     */
    fun findLatestSummary(scheduleId: Int): SumCache {
        val schedule = scheduleId.toLong()

        // Prefer the latest summary that has a recorded work time
        val validQuery = QueryHandle.acquire(
            "SELECT * FROM summary_cache where schedule=? and totalWorkTime>=0 order by dayId DESC limit 1",
            1
        )
        validQuery.bindLong(1, schedule)
        sumCacheDao.db.assertNotSuspendingTransaction()
        val validCursor = DbQueries.query(sumCacheDao.db, validQuery)
        val latestValid = try {
            val dayIdIndex = CursorColumns.indexOrThrow(validCursor, "dayId")
            val scheduleIndex = CursorColumns.indexOrThrow(validCursor, "schedule")
            val totalIndex = CursorColumns.indexOrThrow(validCursor, "totalWorkTime")
            val expectedIndex = CursorColumns.indexOrThrow(validCursor, "expectedWorkTime")
            val balanceIndex = CursorColumns.indexOrThrow(validCursor, "runningBalance")
            val changedIndex = CursorColumns.indexOrThrow(validCursor, "lastChanged")
            if (validCursor.moveToFirst()) {
                SumCache(
                    DayId(validCursor.getInt(dayIdIndex)),
                    validCursor.getInt(scheduleIndex),
                    validCursor.getLong(totalIndex),
                    validCursor.getLong(expectedIndex),
                    validCursor.getLong(balanceIndex),
                    validCursor.getLong(changedIndex)
                )
            } else {
                null
            }
        } finally {
            validCursor.close()
            validQuery.release()
        }
        latestValid?.let { return it }

        val anyQuery = QueryHandle.acquire(
            "SELECT * FROM summary_cache where schedule=? order by dayId DESC limit 1",
            1
        )
        anyQuery.bindLong(1, schedule)
        sumCacheDao.db.assertNotSuspendingTransaction()
        val anyCursor = DbQueries.query(sumCacheDao.db, anyQuery)
        val latestAny = try {
            val dayIdIndex = CursorColumns.indexOrThrow(anyCursor, "dayId")
            val scheduleIndex = CursorColumns.indexOrThrow(anyCursor, "schedule")
            val totalIndex = CursorColumns.indexOrThrow(anyCursor, "totalWorkTime")
            val expectedIndex = CursorColumns.indexOrThrow(anyCursor, "expectedWorkTime")
            val balanceIndex = CursorColumns.indexOrThrow(anyCursor, "runningBalance")
            val changedIndex = CursorColumns.indexOrThrow(anyCursor, "lastChanged")
            if (anyCursor.moveToFirst()) {
                SumCache(
                    DayId(anyCursor.getInt(dayIdIndex)),
                    anyCursor.getInt(scheduleIndex),
                    anyCursor.getLong(totalIndex),
                    anyCursor.getLong(expectedIndex),
                    anyCursor.getLong(balanceIndex),
                    anyCursor.getLong(changedIndex)
                )
            } else {
                null
            }
        } finally {
            anyCursor.close()
            anyQuery.release()
        }
        latestAny?.let { return it }

        var dayStartDao = startDateLazy.value.dayStartDao
        val startDate = dayStartDao.findFirst()
            ?: DayStart(SettingsHelper.getStartOfDay(Clock.calendar())).also { dayStartDao.insert(it) }
        return SumCache(startDate.dayId.previous(), scheduleId, 0, 0, 0, Clock.nowMillis()).also { cacheSummary(it) }
    }

    /**
     * The previous day's summary provides the carried balance. With no adjustment stored, a
     * zero-valued adjust-type one is used.
     */
    fun updateAbsence(dayId: DayId, y: ActionDispatcher) {
        CoroutineScope(ClientHandler.dispatcher).launch {
            val summary = loadSummary(dayId.previous(), 1)
            val adjustment = settingsLazy.value.dao.findByDayAndSchedule(dayId, 1)
                ?: BalanceAdjustment(dayId, 1, 0, AdjustmentType.adjust, null, Clock.nowMillis())
            AppScope.runOnDispatcher(this, AdjustmentApplier(y, summary, adjustment))
        }
    }

    /**
     * carryOverBalance is the previous day's runningBalance.
     */
    private fun buildSummary(day: DayId, scheduleId: Int, carryOverBalance: Long): SumCache {
        val expectedWorkTime = AppContainer.settings.expectedMillis(day, scheduleId)
        // The day runs from its stored start to the next day's stored start, not necessarily
        // midnight to midnight.
        val startOfDay = startDateLazy.value.getOrCreateDayStart(day).startOfDay
        val nextStartOfDay = startDateLazy.value.getOrCreateDayStart(day.next()).startOfDay
        val range = RangeFactory.create(RangeUnit.Custom, startOfDay, nextStartOfDay)
        val entries = AppContainer.timeEntries.getEntriesInRange(range)
        val adjustment = settingsLazy.value.dao.findByDayAndSchedule(day, 1)
        val absences = runBlocking { absenceRepo.getAbsencesForDay(day) }
        // A negative duration on any absence makes the total unknown (-1)
        val absenceDuration = absences?.fold(0L) { acc, absence ->
            val duration = absence.duration
            // Once the total is -1 it stays -1 for the remaining absences. A null list counts as
            // 0.
            if (acc >= 0 && duration >= 0) acc + duration else -1
        } ?: 0L

        // Only entries whose owner has position 1 are counted.
        val scheduleEntries = entries.filter {
            AppContainer.settingsViewModel.findByUuid(it.ownerId)?.position == 1
        }

        val totalWorkTime = scheduleEntries.map {
            RoomTimeEntry.millisInRangeNow(it, range)
        }.sum()
        // Absence only covers the shortfall. Example: expected 8h, worked 5h, absence 4h gives
        // shortfall 3h, credit min(4h, 3h) = 3h, adjusted expected 5h. An unknown absence forgives
        // the whole shortfall.
        val totalWorkTimeRegardingAbsence = if (absenceDuration < 0) {
            expectedWorkTime - max(0L, (expectedWorkTime - totalWorkTime))
        } else {
            val maxExpectedTime = max(0L, expectedWorkTime - totalWorkTime)
            val minutesWorkedWithAbsence = min(absenceDuration, maxExpectedTime)
            expectedWorkTime - minutesWorkedWithAbsence
        }

        val summary = SumCache(
            day,
            scheduleId,
            totalWorkTime,
            totalWorkTimeRegardingAbsence,
            0,
            Clock.nowMillis()
        )
        // An adjust-type adjustment replaces the carried balance; any other type adds to it.
        // Example: carry 2h, day +1h, other-type 30m gives 3.5h.
        summary.runningBalance = summary.totalWorkTime - summary.expectedWorkTime +
            if (adjustment?.type == AdjustmentType.adjust) {
                adjustment.value
            } else {
                carryOverBalance + (adjustment?.value ?: 0)
            }
        return summary
    }

    fun clearCache() {
        sumCacheDao.db.assertNotSuspendingTransaction()
        // The statement is released in the finally block, even if the delete fails.
        val statement = sumCacheDao.clearStatement.acquire()
        sumCacheDao.db.beginTransaction()
        try {
            statement.executeUpdateDelete()
            sumCacheDao.db.setTransactionSuccessful()
        } finally {
            sumCacheDao.db.endTransaction()
            sumCacheDao.clearStatement.release(statement)
        }
    }
}
