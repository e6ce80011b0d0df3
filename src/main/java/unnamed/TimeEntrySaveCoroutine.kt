/*
 * Saves a time entry and reconciles it with the stored entries it overlaps, then updates the
 * ledger, reminders and the owning task. The entry is stamped with the current time and collected
 * in a TreeSet ordered by EntryComparator(14). A closed entry shorter than
 * EntryLimits.MIN_DURATION is swapped for a deleted copy. Otherwise each overlapping stored entry
 * is resolved against it, and the resulting copies are merged in. Each collected entry whose owner
 * isn't JUID.nullUUID is then written, the ledger is extended to its date and reminders are
 * scheduled. Last, smart reminders are refreshed and the task's lastUsed time is advanced.
 */
package unnamed

import com.sybemex.jiffy.mediate.JUID
import com.sybemex.jiffy.reminders.SmartReminder
import com.sybemex.jiffy.utils.Overlaps
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import java.time.Instant
import java.util.Calendar
import java.util.TreeSet
import java.util.UUID

@Suppress("CognitiveComplexMethod")
suspend fun CoroutineScope.timeEntrySave(
    entryTemplate: TimeEntry,
    currentStore: SettingsRepo,
) {
    // Stamping updatedAt with the current time usually makes this entry the later one in the
    // comparison below, so it is the one kept.
    val instant = Instant.ofEpochMilli(TimeSource.now())
    val timeEntry = entryTemplate.copy(updatedAt = instant)
    LogStore.log(currentStore.name, "prepareAndSave() called with: timeEntry = [$timeEntry]")

    val startTime = timeEntry.startTime
    // TreeSet.add does not replace an element the comparator finds equal, so whichever copy is
    // added first survives.
    val entry = TreeSet<TimeEntry>(EntryComparator(14))
    var entries: Collection<TimeEntry> = entry
    val now = TimeUtil.zonedNow()
    entry.add(timeEntry)
    // Entries already in row state 2, the state given to deleted copies below, skip the overlap
    // handling and are saved as they are.
    if (timeEntry.rowState != 2) {
        if (!timeEntry.isOpenEnded() && timeEntry.durationUntil(now) < EntryLimits.MIN_DURATION) {
            LogStore.log("choose_delete", timeEntry.toString())
            // The stop time is set to the start time and the row is marked 2, so the short entry
            // is saved as a zero-length deleted row.
            val deleted = timeEntry.withStopTime(startTime.instant.toEpochMilli()).copy(rowState = 2)
            entry.clear()
            entry.add(deleted)
        } else {
            val entryStore = Repositories.entryStore()
            val from = startTime.toZoned()
            val to = timeEntry.endAt(now).toZoned()
            // The search runs from the start to endAt(now). The entry's own stored row is dropped
            // by id so it isn't treated as overlapping itself.
            val overlapping = runBlocking { entryStore.entriesBetween(from, to) }
                .filter { it.id != timeEntry.id }

            val newEntries = ArrayList<TimeEntry>()
            for (other in overlapping) {
                // The entry updated later is kept; the other one is trimmed or removed.
                val first: TimeEntry
                val second: TimeEntry
                // When both updatedAt values are equal, the stored entry becomes first and is
                // trimmed, so the entry being saved wins ties.
                if (other.updatedAt > timeEntry.updatedAt) {
                    second = other
                    first = timeEntry
                } else {
                    first = other
                    second = timeEntry
                }
                val overlapType: Overlaps = OverlapUtil.classify(second, first, now)
                val resolved = when (overlapType) {
                    Overlaps.OUTSIDE ->
                        listOf(timeEntry)

                    // The covered start of first is cut off. A deleted copy with a fresh id is
                    // added, plus a copy starting at TimeEntry.endOf(second). For example,
                    // 9:00–11:00 against a second ending at 10:00 leaves 10:00–11:00.
                    Overlaps.COVER_START ->
                        listOf(
                            first.copy(id = UUID.randomUUID(), rowState = 2, updatedAt = InstantClock.now()),
                            first.copy(updatedAt = InstantClock.now(), startTime = TimeEntry.endOf(second)),
                            second.copy(updatedAt = InstantClock.now())
                        )

                    Overlaps.COVER_STOP ->
                        if (first.isOpenEnded() && second.isOpenEnded()) {
                            // Two open entries whose starts are less than 60000 ms apart are
                            // merged: first is deleted and second takes over its start. For
                            // example, starts at 9:00:00 and 9:00:40 give one entry from 9:00:00.
                            // Otherwise first is stopped where second starts.
                            if (first.durationUntil(second.startTime.toZoned()).toMillis() < 60000L) {
                                listOf(
                                    first.copy(rowState = 2, updatedAt = InstantClock.now()),
                                    second.copy(updatedAt = InstantClock.now(), startTime = first.startTime)
                                )
                            } else {
                                listOf(
                                    first.copy(updatedAt = InstantClock.now(), stopTime = second.startTime),
                                    second.copy(updatedAt = InstantClock.now())
                                )
                            }
                        } else {
                            // The mirror of COVER_START: first is stopped at second's start, next
                            // to a deleted copy with a fresh id.
                            listOf(
                                first.copy(id = UUID.randomUUID(), rowState = 2, updatedAt = InstantClock.now()),
                                first.copy(updatedAt = InstantClock.now(), stopTime = second.startTime),
                                second.copy(updatedAt = InstantClock.now())
                            )
                        }

                    // First is deleted under its own id, and only second remains.
                    Overlaps.COVER ->
                        listOf(
                            first.copy(rowState = 2, updatedAt = InstantClock.now()),
                            second.copy(updatedAt = InstantClock.now())
                        )

                    // The earlier entry is split around the later one. For example, 9:00–12:00
                    // around 10:00–11:00 gives 9:00–10:00 and 11:00–12:00. The tail gets a
                    // fresh id of its own, so the set keeps it beside the removed copy.
                    Overlaps.WITHIN -> {
                        val removed = first.copy(id = UUID.randomUUID(), rowState = 2, updatedAt = InstantClock.now())
                        val head = first.copy(updatedAt = InstantClock.now(), stopTime = second.startTime)
                        val tail = removed.copy(
                            id = UUID.randomUUID(),
                            rowState = 1,
                            updatedAt = InstantClock.now(),
                            startTime = TimeEntry.endOf(second)
                        )
                        listOf(
                            removed,
                            head,
                            tail,
                            second.copy(updatedAt = InstantClock.now())
                        )
                    }
                }
                newEntries.addAll(resolved)
            }
            // newEntries goes in before the original set, so a resolved copy wins over an
            // unresolved entry it compares equal to. With no overlaps, just the stamped entry
            // remains.
            entries = TreeSet<TimeEntry>(EntryComparator(14)).apply {
                addAll(newEntries)
                addAll(entries)
            }
        }
    }

    // Entries are written one at a time in EntryComparator(13) order. Any whose ownerId is
    // JUID.nullUUID get no write, ledger days or reminders.
    for (saved in entries.sortedWith(EntryComparator(13)).filter { it.ownerId != JUID.nullUUID }) {
        val dao = currentStore.entryDao
        performSuspending(dao.database, false, true, EntryWrite(dao, saved, 10))

        val cursor = Repositories.tasks().lookup(saved.ownerId)
        // If no matching task is found, the reminder grade defaults to 1.
        val grade = cursor?.position ?: 1
        val entryDate = CalendarDate(saved.startTime.toCalendar())
        val ledgerRepo = Repositories.ledger()
        val ledgerStore = ledgerRepo.store
        val count = CalendarUtils.dayNumber(TimeUtil.today())
        val day = entryDate.dayNumber

        // Make sure the ledger has a day for every date up to the entry's date.
        if (day - count <= 0) {
            val found = ledgerStore.findForDate(entryDate)
            val database = ledgerStore.database
            if (found == null) {
                val firstEntry = performBlocking(database, true, false, LedgerQuery(ledgerStore, 3)) as LedgerEntry?
                if (firstEntry == null) {
                    ledgerRepo.save(LedgerEntry(CalendarDate.copyOf(entryDate)))
                } else {
                    val firstDate = firstEntry.date
                    // For an entry dated after firstDate, each day from the day after firstDate
                    // through the entry's date is saved. For example, first day 100 and entry day
                    // 103 save 101, 102 and 103.
                    if (firstDate.dayNumber - day < 0) {
                        val target = CalendarDate.copyOf(entryDate)
                        val current = CalendarDate.copyOf(firstDate.nextDay())
                        while (!target.before(current)) {
                            ledgerRepo.save(LedgerEntry(current))
                            current.add(Calendar.DATE, 1)
                        }
                    } else {
                        val lastEntry = performBlocking(database, true, false, LedgerQuery(ledgerStore, 5)) as LedgerEntry
                        val timeZone = lastEntry.timeZone
                        val lastDate = lastEntry.date
                        // Otherwise the days are filled backwards, from the day before lastDate
                        // down to the entry's date, in lastEntry's time zone. For example, last
                        // day 110 and entry day 107 save 109, 108 and 107.
                        if (lastDate.dayNumber - day > 0) {
                            val target = entryDate.toCalendar(timeZone)
                            val current = lastDate.previousDay().toCalendar(timeZone)
                            while (!target.after(current)) {
                                ledgerRepo.save(LedgerEntry(current))
                                current.add(Calendar.DATE, -1)
                            }
                        }
                    }
                }
            }
        }

        // Reminders are scheduled for each written entry's date, including deleted and trimmed
        // copies.
        Repositories.reminders().scheduleFor(entryDate, grade)
    }

    SmartReminder.refresh(AppContext.get())
    val tasks = Repositories.tasks()
    val ownerId = timeEntry.ownerId
    // The tasks are loaded before the lookup. Only the saved entry's owner is updated, not the
    // owners of entries changed by overlaps.
    tasks.ensureLoaded()
    val nowMillis = TimeUtil.nowMillis()
    val task = tasks.lookup(ownerId)
    // lastUsed only moves forward, and the background action runs before the task is saved.
    if (task != null && nowMillis > task.lastUsed) {
        task.lastUsed = nowMillis
        BackgroundTask(TaskAction(task, 5)).run()
        tasks.save(task)
    }
}
