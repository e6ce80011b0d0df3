package unnamed

import com.sybemex.jiffy.data.AdjustmentType
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.LinkedHashMap

class SumCacheRepo(
    private val database: Database,
    private val absenceRepo: AbsenceRepo,
    private val settingsRepo: SettingsRepo,
) {
    private val logTag = SumCacheRepo::class.java.simpleName

    // local cache of stored sums, by mode and date
    private val cache = LinkedHashMap<Int, MutableMap<CalendarDate, SumEntry>>()
    private val dayLedgerProvider = lazy { ServiceLocator.provideEntryStore() }
    private val adjustmentProvider = lazy { ServiceLocator.provideAdjustmentRepo() }

    // only sums of days before today are stored and cached
    private fun store(entry: SumEntry) {
        val now = Dates.dateOf(CalendarFactory.now())
        val date = entry.date

        // A sum for today or a later day can still change, so it is neither stored nor cached.
        if (date.day - now.day < 0) {
            Blocking.perform(database.db, false, true, InsertCall(database, entry, 12))

            val m = entry.mode
            cache.getOrPut(m) { mutableMapOf(date to entry) }[date] = entry
        }
    }

    suspend fun getSum2(date: CalendarDate, m: Int): SumEntry {
        val cacheDate = cache[m]?.get(date)
        if (cacheDate != null) return cacheDate

        val cachedDate = Blocking.perform(database.db, true, false, SumQuery(database, date, m)) as SumEntry?
        if (cachedDate != null) return cachedDate

        // let a running task finish before calculating
        Tasks.current?.await()

        return calculate(date, m)
    }

    private fun calculate(d: CalendarDate, m: Int): SumEntry {
        // This locks on the same object as deleteAfter, so a calculation never overlaps a
        // deletion.
        return synchronized(this) {
            val start = System.nanoTime()
            try {
                calculate2(d, m)
            } finally {
                Perf.record(start, "SumCacheRepo.calc")
            }
        }
    }

    private fun calculate2(d: CalendarDate, m: Int): SumEntry {
        // nothing is summed before the first entry
        val s = settingsRepo.firstEntry()
        val f = s?.start
        if (f != null) {
            val firstDay = Days.fromTime(f.time())
            if (d.day - firstDay < 0) {
                return SumEntry(d, m, 0L, 0L, 0L, 0L)
            }
        }

        val dayDao = dayLedgerProvider.value.dao
        var firstEntry = Blocking.perform(dayDao.db, true, false, SimpleCall(dayDao, 5)) as DayEntry?
        if (firstEntry == null) {
            val calendar = Dates.calendarOf(CalendarFactory.now())
            firstEntry = DayEntry(calendar)
            // Without any day entry, one for now is inserted so that a first date always exists.
            dayDao.insert(firstEntry)
        }
        val firstDate = firstEntry.date
        val day = d.day
        if (day - firstDate.day < 0) return SumEntry(d, m, 0L, 0L, 0L, 0L)

        // stored sums from a past date on are recalculated
        val today = Dates.dayOf(CalendarFactory.now())
        if (day < today) {
            // This is the same call deleteAfter uses. Afterwards the latest stored sum lies before
            // d, so the loop below restarts right after it.
            Blocking.perform(database.db, false, true, DateCall(database, d, m, 1))
        }

        var sumEntry = Blocking.perform(database.db, true, false, SumQuery(m, database)) as SumEntry?
            ?: Blocking.perform(database.db, true, false, SumFallbackQuery(m, database)) as SumEntry?
        if (sumEntry == null) {
            // this is the first calculation ever: start the day before the first day
            val startDao = dayLedgerProvider.value.dao
            var startEntry = Blocking.perform(startDao.db, true, false, SimpleCall(startDao, 5)) as DayEntry?
            if (startEntry == null) {
                val calendar = Dates.calendarOf(CalendarFactory.now())
                startEntry = DayEntry(calendar)
                startDao.insert(startEntry)
            }
            val dayBefore = startEntry.date.previous()
            // A zero-balance row dated the day before the first day makes the loop start on the
            // first day itself.
            sumEntry = SumEntry(dayBefore, m, 0L, 0L, 0L, CalendarFactory.currentMillis())
            store(sumEntry)
        }

        var p = sumEntry.balance

        var startDate2 = sumEntry.date.next()
        val from = startDate2.day

        if (from - day < 0) Logger2.debug(logTag, "calc from $from to $day")
        // The loop includes d itself, so the returned entry is the one for d.
        while (startDate2.day - day <= 0) {
            val expected = ServiceLocator.schedule().expectedTime(startDate2, m)
            // A day runs from its registered start to the next day's registered start, not from
            // midnight to midnight.
            val dateRegistered = dayLedgerProvider.value.get(startDate2).startMillis
            val nextRegistered = dayLedgerProvider.value.get(startDate2.next()).startMillis

            val timeRange = TimeRange2(
                type = PeriodType.Custom,
                start = ZonedDateTime.ofInstant(Instant.ofEpochMilli(dateRegistered), ZoneId.systemDefault()),
                end = ZonedDateTime.ofInstant(Instant.ofEpochMilli(nextRegistered), ZoneId.systemDefault()),
            )

            val timeEntries = ServiceLocator.timeEntries().inRange(timeRange)

            // get adjustment
            val adjustmentDao = adjustmentProvider.value.dao
            val adjustment = Blocking.perform(adjustmentDao.db, true, false, DateCall(adjustmentDao, startDate2, 1, 0)) as Adjustment?

            val start = System.nanoTime()
            val absences = try {
                Blocking.await(EmptyContext.instance, AbsenceQuery(absenceRepo, startDate2, null, 0)) as List<Absence>?
            } finally {
                Perf.record(start, "AbsenceRepo.getBlocking")
            }

            // -1 when any absence has no duration
            var absence = 0L
            if (absences != null) {
                for (a in absences) {
                    // Once the total is -1 it stays -1, because the check on the running total
                    // then fails.
                    absence = if (absence >= 0L && a.duration >= 0L) absence + a.duration else -1L
                }
            }

            val adjustmentType = adjustment?.type
            if (adjustment != null && adjustmentType != null) {
                // An absolute adjustment replaces the carried balance before this day's difference
                // is added. A relative one shifts it.
                p = when (adjustmentType) {
                    AdjustmentType.ABSOLUTE -> adjustment.amount
                    AdjustmentType.RELATIVE -> p + adjustment.amount
                }
            }

            val workEntries = timeEntries.filter { r ->
                val tag = ServiceLocator.tags().find(r.tagId)
                // Only entries whose tag exists and has status 1 count as worked time.
                return@filter tag != null && tag.status == 1
            }
            val durations = workEntries.map { timeEntry -> TimeEntry.durationWithin(timeRange, timeEntry) }

            val worked = durations.sum()

            // absence covers at most the time missing to the expected time
            val missing = Math.max(0L, expected - worked)
            // Absence only fills the gap up to the expected time. For example, expected 480,
            // worked 300 and absence 240 give missing 180 and target 300. An absence of -1 fills
            // the whole gap.
            val target = expected - (if (absence < 0L) missing else Math.min(absence, missing))

            sumEntry = SumEntry(startDate2, m, worked, target, 0L, CalendarFactory.currentMillis())
            // The new balance is the carried balance plus worked minus target.
            p = worked - target + p
            sumEntry.balance = p

            store(sumEntry)

            startDate2 = startDate2.next()
        }

        return sumEntry
    }

    /**
     * Returns the sum of mode 1 on the given date, from the cache, the database or a new calculation.
     */
    fun getDefault(d: CalendarDate): SumEntry {
        val cacheDate = cache[1]?.get(d)
        if (cacheDate != null) return cacheDate

        val cachedDate = Blocking.perform(database.db, true, false, SumQuery(database, d, 1)) as SumEntry?

        if (cachedDate != null) {
            return cachedDate
        } else {
            return calculate(d, 1)
        }
    }

    fun clear() {
        Blocking.perform(database.db, false, true, SimpleCall(25))
    }

    fun deleteAfter(d: CalendarDate, m: Int) {

        synchronized(this) {

            if (d.day < Dates.dayOf(CalendarFactory.now())) {
                Logger2.debug(logTag, "deleteAfterInclusive ${d.day}")
                Blocking.perform(database.db, false, true, DateCall(database, d, m, 1))
                // The cache drops the same dates as the database: d and every later day.
                cache[m]?.keys?.removeIf { it.day - d.day >= 0 }
            }
        }
    }

}
