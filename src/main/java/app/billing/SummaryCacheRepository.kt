/*
 * Keeps per-day work-time summaries, each carrying a running balance, for each schedule in three
 * layers: an in-memory map, the summary_cache table and on-demand computation. Computation starts
 * from the latest stored summary, or a zero seed on the day before the first day start, and
 * replays each later day up to the requested one. Each replayed day is built from time entries,
 * absences and a balance adjustment, then cached. Only days before today are stored or kept in
 * memory. Because each balance builds on the previous day's, invalidating a day also deletes every
 * later row, and both computeSummary and invalidateFrom lock on the instance.
 */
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
import app.time.Clock
import com.sybemex.jiffy.data.AdjustmentType
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.data.adjustment.DayStartDao
import app.data.query.ClockFlows
import app.data.query.findOldestActiveTimeEntry
import app.model3.Absence
import app.work2.CacheWriter
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import app.calendar2.TimeRange
import androidx.room.RoomSQLiteQuery
import kotlin.math.max
import kotlin.math.min
import java.util.concurrent.ConcurrentHashMap

class SummaryCacheRepository(
    private val sumCacheDao: SummaryCacheDao,
    private val absenceRepo: AbsenceRepository,
    private val scheduleRepo: TimeEntryRepository
) {
    /**
     * Maps each schedule id to its summaries by day. The inner maps are concurrent, so the
     * lock-free lookups in loadSummary and getSummary can read them. Entries only ever come from
     * cacheSummary, which admits past days only.
     */
    private val cacheByDay = ConcurrentHashMap<Int, MutableMap<DayId, SumCache>>()
    /**
     * Container lookups resolved on first use and reused afterwards.
     */
    private val startDateLazy = lazy { AppContainer.getTimeEntry() }
    private val settingsLazy = lazy { AppContainer.getSummary() }
    // The DAO's fields are typed loosely; these are what they hold.
    private val database get() = sumCacheDao.database as RoomDatabase
    private val clearStatement get() = sumCacheDao.clearStatement as SharedSQLiteStatement

    /**
     * Writes the summary in its own transaction and then mirrors it into memory. Summaries for
     * today or later are neither written nor kept, so each request for such a day recomputes it.
     */
    fun cacheSummary(summary: SumCache) {
        val today = SettingsHelper.toDateValue(Clock.newCalendar())
        val dayId = summary.dayId
        // Only cache past summaries
        if (dayId.differenceInDays(today) < 0) {
            database.assertNotSuspendingTransaction()
            database.beginTransaction()
            try {
                (sumCacheDao.cacheWriter as CacheWriter).insert(summary)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
            val scheduleId = summary.schedule
            // getOrPut seeds a new inner map that already holds this summary; the assignment below
            // covers an inner map that already existed.
            val scheduleMap = cacheByDay.getOrPut(scheduleId) { ConcurrentHashMap(mapOf(dayId to summary)) }
            scheduleMap[dayId] = summary
        }
    }

    fun computeSummary(day: DayId, scheduleId: Int): SumCache {
        synchronized(this) {
            // Blocks the calling thread while holding the lock. Days before the oldest active
            // entry's start day get an all-zero summary, which is returned without being stored.
            val oldestEntry = runBlocking { findOldestActiveTimeEntry(scheduleRepo) }
            val oldestEntryDayId = oldestEntry?.startTime
            if (oldestEntryDayId != null && day.differenceInDays(DayId(oldestEntryDayId.toSystemZonedDateTime())) < 0) {
                return SumCache(day, scheduleId, 0, 0, 0, 0)
            }

            var dayStartDao = startDateLazy.value.dayStartDao as DayStartDao
            // If no day start exists, one is created from today's start of day and stored, so
            // later calls share the same anchor.
            val startDate = dayStartDao.findFirst()
                ?: DayStart(SettingsHelper.getStartOfDay(Clock.newCalendar())).also { dayStartDao.insert(it) }

            val startDayId = startDate.dayId
            // Days before the first day start also get an unstored all-zero summary.
            if (day.differenceInDays(startDayId) < 0) {
                return SumCache(day, scheduleId, 0, 0, 0, 0)
            }

            val todayInt = SettingsHelper.toDateInt(Clock.newCalendar())
            // Stored rows for this past day and every later day are deleted before the replay
            // below writes fresh ones.
            if (day.value < todayInt) {
                invalidateFrom(day, scheduleId)
            }
            // After the invalidation above, no stored row remains on or after a past requested
            // day, so the replay begins the day after the latest survivor. Example: latest stored
            // day 10 and requested day 13 builds 11, 12 and 13, each starting from the previous
            // running balance.
            var prevSummary = findLatestSummary(scheduleId)
            var runningBalance = prevSummary.runningBalance
            var currentDayId = prevSummary.dayId.next()
            // A result of zero means the requested day itself, so that day is built too.
            while (currentDayId.differenceInDays(day) <= 0) {
                prevSummary = buildSummary(currentDayId, scheduleId, runningBalance)
                runningBalance = prevSummary.runningBalance
                // Only days before today are persisted here, so the requested day, when it is
                // today, is returned but not stored.
                cacheSummary(prevSummary)
                currentDayId = currentDayId.next()
            }
            return prevSummary
        }
    }

    /**
     * Removes the day's row through the DAO, then every later row for the schedule through a
     * compiled statement, and finally drops the same days from memory. Nothing happens for today
     * or later days, because those are never stored. The lock is reentrant, so computeSummary can
     * call this while already holding it.
     */
    fun invalidateFrom(day: DayId, scheduleId: Int) {
        synchronized(this) {
            val todayInt = SettingsHelper.toDateInt(Clock.newCalendar())
            if (day.value < todayInt) {
                sumCacheDao.deleteByDay(day, scheduleId)
                database.compileStatement("DELETE FROM summary_cache WHERE schedule=? AND dayId>?").use {
                    it.bindLong(1, scheduleId.toLong())
                    it.bindLong(2, day.value.toLong())
                    it.executeUpdateDelete()
                }
                val scheduleMap = cacheByDay[scheduleId]
                // Keeps only the in-memory days strictly before the given day.
                scheduleMap?.entries?.removeAll { it.key.differenceInDays(day) >= 0 }
            }
        }
    }

    /**
     * Checks memory, then the table, and computes only when both miss. Before computing it awaits
     * AppScope.scope when that value is non-null. The computation itself blocks the coroutine's
     * thread.
     */
    suspend fun loadSummary(day: DayId, scheduleId: Int): SumCache {
        cacheByDay[scheduleId]?.get(day)?.let { return it }
        sumCacheDao.findSummary(day, scheduleId)?.let { return it }
        AppScope.scope?.await()
        return computeSummary(day, scheduleId)
    }

    fun refreshAbsenceAsync(day: DayId, onComplete: (SumCache) -> Unit) {
        // Each call launches on a new IO scope with no owner to cancel it. Schedule 1 is
        // recomputed from the day forward, and the callback runs on the main dispatcher.
        CoroutineScope(Dispatchers.IO).launch {
            // A changed absence alters this day's summary and every later balance.
            invalidateFrom(day, 1)
            val summary = loadSummary(day, 1)
            withContext(Dispatchers.Main) { onComplete(summary) }
        }
    }

    /**
     * Uses the same lookup order as loadSummary, but runs synchronously and skips the AppScope
     * wait.
     */
    fun getSummary(day: DayId, scheduleId: Int): SumCache {
        cacheByDay[scheduleId]?.get(day)?.let { return it }
        return sumCacheDao.findSummary(day, scheduleId) ?: computeSummary(day, scheduleId)
    }

    /**
     * Runs up to two queries. The first looks for the newest row with a non-negative
     * totalWorkTime, and the second for the newest row of any kind. With no rows at all, it
     * creates a zero seed on the day before the first day start and caches it, so replays begin
     * with a zero balance.
     */
    fun findLatestSummary(scheduleId: Int): SumCache {
        val schedule = scheduleId.toLong()

        // Prefer the latest summary that has a recorded work time
        val validQuery = RoomSQLiteQuery.acquire(
            "SELECT * FROM summary_cache where schedule=? and totalWorkTime>=0 order by dayId DESC limit 1",
            1
        )
        validQuery.bindLong(1, schedule)
        database.assertNotSuspendingTransaction()
        // The cursor is closed and the query released in finally, even when a column lookup
        // throws.
        val validCursor = query(database, validQuery, false, null)
        val latestValid = try {
            val dayIdIndex = getColumnIndexOrThrow(validCursor, "dayId")
            val scheduleIndex = getColumnIndexOrThrow(validCursor, "schedule")
            val totalIndex = getColumnIndexOrThrow(validCursor, "totalWorkTime")
            val expectedIndex = getColumnIndexOrThrow(validCursor, "expectedWorkTime")
            val balanceIndex = getColumnIndexOrThrow(validCursor, "runningBalance")
            val changedIndex = getColumnIndexOrThrow(validCursor, "lastChanged")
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

        val anyQuery = RoomSQLiteQuery.acquire(
            "SELECT * FROM summary_cache where schedule=? order by dayId DESC limit 1",
            1
        )
        anyQuery.bindLong(1, schedule)
        database.assertNotSuspendingTransaction()
        val anyCursor = query(database, anyQuery, false, null)
        val latestAny = try {
            val dayIdIndex = getColumnIndexOrThrow(anyCursor, "dayId")
            val scheduleIndex = getColumnIndexOrThrow(anyCursor, "schedule")
            val totalIndex = getColumnIndexOrThrow(anyCursor, "totalWorkTime")
            val expectedIndex = getColumnIndexOrThrow(anyCursor, "expectedWorkTime")
            val balanceIndex = getColumnIndexOrThrow(anyCursor, "runningBalance")
            val changedIndex = getColumnIndexOrThrow(anyCursor, "lastChanged")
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

        var dayStartDao = startDateLazy.value.dayStartDao as DayStartDao
        val startDate = dayStartDao.findFirst()
            ?: DayStart(SettingsHelper.getStartOfDay(Clock.newCalendar())).also { dayStartDao.insert(it) }
        // Example: a first day start on day 100 gives a seed on day 99 with balance 0, and
        // computeSummary then builds from day 100.
        return SumCache(startDate.dayId.previous(), scheduleId, 0, 0, 0, Clock.getMillis()).also { cacheSummary(it) }
    }

    /**
     * Loads the previous day's summary for schedule 1 and takes the day's adjustment, or a zero
     * adjust-type default when there is none. Both go, with a callback forwarding to y.n, to
     * AdjustmentApplier on AppScope's dispatcher.
     */
    fun updateAbsence(dayId: DayId, y: ActionDispatcher) {
        CoroutineScope(Dispatchers.IO).launch {
            val summary = loadSummary(dayId.previous(), 1)
            val adjustment = settingsLazy.value.dao.create(dayId, 1)
                ?: BalanceAdjustment(dayId, 1, 0, AdjustmentType.adjust, null, Clock.getMillis())
            AppScope.runOnDispatcher(this, AdjustmentApplier({ y.n(it) }, summary, adjustment, null))
        }
    }

    /**
     * Builds one day between its stored day start and the next day's start. It sums the matching
     * entries' time in that range and reduces the expected time by absences. The balance then
     * comes from the carried balance and the day's adjustment.
     */
    private fun buildSummary(day: DayId, scheduleId: Int, carryOverBalance: Long): SumCache {
        val expectedWorkTime = AppContainer.getSettings().getWorkTime(day, scheduleId)
        val startOfDay = startDateLazy.value.getOrCreateDayStart(day).startOfDay
        val nextStartOfDay = startDateLazy.value.getOrCreateDayStart(day.next()).startOfDay
        val zone = ZoneId.systemDefault()
        val range = TimeRange(ClockFlows.defaultState(), RangeUnit.Custom, ZonedDateTime.ofInstant(Instant.ofEpochMilli(startOfDay), zone), ZonedDateTime.ofInstant(Instant.ofEpochMilli(nextStartOfDay), zone))
        @Suppress("UNCHECKED_CAST")
        val entries = AppContainer.getTimeEntryRepo().getEntriesInRange(range) as List<RoomTimeEntry>
        val adjustment = settingsLazy.value.dao.create(day, 1)
        @Suppress("UNCHECKED_CAST")
        val absences = runBlocking { suspendCoroutineUninterceptedOrReturn<Any?> { absenceRepo.getAbsences(day, it) } } as List<Absence>?
        // A negative duration on any absence makes the total unknown (-1)
        val absenceDuration = absences?.fold(0L) { acc, absence ->
            val duration = absence.duration
            // Once the total is -1 it stays -1: durations 60, -5 and 30 fold to 60, -1, -1.
            if (acc >= 0 && duration >= 0) acc + duration else -1
        } ?: 0L

        val scheduleEntries = entries.filter {
            // Only entries whose timer has position 1 count; entries with no matching timer are
            // dropped, since null never equals 1.
            AppContainer.getSettingsViewModel().findTimer(it.ownerId)?.position == 1
        }

        val totalWorkTime = scheduleEntries.map {
            RoomTimeEntry.millisInRangeNow(it, range)
        }.sum()
        // With an unknown absence the result is min(expected, total): expected 480 and total 300
        // give 300. Otherwise absence reduces the expected time by at most the shortfall. Expected
        // 480, total 300 and absence 60 give 420; absence 240 is capped at 180, giving 300.
        val totalWorkTimeRegardingAbsence = if (absenceDuration < 0) {
            expectedWorkTime - max(0L, (expectedWorkTime - totalWorkTime))
        } else {
            val maxExpectedTime = max(0L, expectedWorkTime - totalWorkTime)
            val minutesWorkedWithAbsence = min(absenceDuration, maxExpectedTime)
            expectedWorkTime - minutesWorkedWithAbsence
        }

        // The reduced value fills the expected work time slot, so the balance below is measured
        // against it. The running balance starts at 0 and is assigned right after.
        val summary = SumCache(
            day,
            scheduleId,
            totalWorkTime,
            totalWorkTimeRegardingAbsence,
            0,
            Clock.getMillis()
        )
        // A set-type adjustment replaces the carried balance; an adjust-type one adds to it.
        // Example: carry 2h, day +1h, adjust 30m gives 3.5h.
        summary.runningBalance = summary.totalWorkTime - summary.expectedWorkTime +
            if (adjustment?.type == AdjustmentType.set) {
                adjustment.value
            } else {
                // Without an adjustment, this is the carried balance plus the day's difference.
                carryOverBalance + (adjustment?.value ?: 0L)
            }
        return summary
    }

    /**
     * Empties the table in a transaction with the DAO's shared statement and releases the
     * statement in finally. Memory is cleared only when the delete did not throw.
     */
    fun clearCache() {
        database.assertNotSuspendingTransaction()
        val statement = clearStatement.acquire()
        database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            clearStatement.release(statement)
        }
        cacheByDay.clear()
    }
}
