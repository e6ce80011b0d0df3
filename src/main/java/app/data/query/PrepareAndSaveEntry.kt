/*
 * Saves one time entry and reconciles it with the stored entries it overlaps, then fills day
 * starts and updates the owning timer's last-use time. prepareAndSave stamps the entry with
 * ResultContract's last used instant and then keeps it as is, collapses it to zero length, or
 * reshapes it against each overlapping stored row. The resulting rows are collected in an id-keyed
 * set and inserted oldest change first, each followed by day-start filling and view invalidation.
 */
package app.data.query

import app.util.Log2

import com.sybemex.jiffy.mediate.JUID
import com.sybemex.jiffy.reminders.SmartReminder
import com.sybemex.jiffy.utils.Overlaps

import app.model2.DayId

import app.model3.DayStart
import app.model3.RoomJiffyTime
import app.model3.RoomTimeEntry
import app.data.adjustment.DayStartDao
import java.time.Instant
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.first

import app.time.Clock

import java.util.Calendar
import java.util.LinkedHashMap
import java.util.TreeSet
import java.util.UUID
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.runBlocking

import app.work2.ResultContract

import app.ui2.TimeEntryFactory


import app.di.AppContainer

/**
 * How this entry lies against [other]; entries still running end at [now]. COVER: other lies
 * inside this one; WITHIN: this one lies inside other; COVER_START: this one covers other's start;
 * COVER_STOP: this one covers other's stop; OUTSIDE: they only touch or are apart.
 */
private fun RoomTimeEntry.overlaps(other: RoomTimeEntry, now: ZonedDateTime): Overlaps {
    val start = startTime.instant
    val stop = stopTimeOr(now).instant
    val otherStart = other.startTime.instant
    val otherStop = other.stopTimeOr(now).instant
    return when {
        // Touching counts as apart: 9:00 to 10:00 against 10:00 to 11:00 is OUTSIDE.
        stop <= otherStart || start >= otherStop -> Overlaps.OUTSIDE
        start <= otherStart && stop >= otherStop -> Overlaps.COVER
        start > otherStart && stop < otherStop -> Overlaps.WITHIN
        // Also reached when both start together but this one stops first, as 9:00 to 10:00 against
        // 9:00 to 11:00, since WITHIN needs a strictly later start.
        start <= otherStart -> Overlaps.COVER_START
        else -> Overlaps.COVER_STOP
    }
}

/** A copy with the named fields replaced; rowState is called state here. */
private fun RoomTimeEntry.copy(
    id: UUID = this.id,
    state: Int = rowState,
    lastChanged: Instant = this.lastChanged,
    startTime: RoomJiffyTime = this.startTime,
    stopTime: RoomJiffyTime? = this.stopTime
) = RoomTimeEntry(id, state, synced, lastChanged, lastChangedMethod, startTime, stopTime, ownerId, locked, note)

internal class PrepareAndSaveEntry(private val timeEntry: RoomTimeEntry, private val repository: TimeEntryRepository) {
    private val TAG = repository.tag

    suspend fun prepareAndSave() {
        val usedInstant = ResultContract.getLastUsedInstant()
        val modifiedTimeEntry = timeEntry.copy(lastChanged = usedInstant)
        Log2.info(TAG, "prepareAndSave() called with: timeEntry = [$modifiedTimeEntry]")
        // Ordered and deduplicated by id alone, so adding a row whose id is already present keeps
        // the earlier row; savedEntries starts as this same set.
        val entries = TreeSet<RoomTimeEntry>(compareBy { it.id })
        var savedEntries: Collection<RoomTimeEntry> = entries
        LinkedHashMap<UUID, RoomTimeEntry>()
        val now = Clock.getZonedDateTime()
        entries.add(modifiedTimeEntry)
        when {
            // Rows already in row state 2 are saved unchanged, with no overlap handling.
            modifiedTimeEntry.rowState == 2 -> {
                // skip
            }
            // A stopped entry shorter than the default duration gets its stop set to its start,
            // passes through withChangedRowState and replaces the stamped copy.
            !modifiedTimeEntry.isRunning && modifiedTimeEntry.durationAt(now) < TimeEntryFactory.DEFAULT_DURATION -> {
                val logEntry = "choose_delete"
                Log2.info(logEntry, modifiedTimeEntry.toString())
                val updatedTimeEntry =
                    modifiedTimeEntry.withStopMillis(modifiedTimeEntry.startTime.instant.toEpochMilli()).withChangedRowState()
                entries.apply {
                    clear()
                    add(updatedTimeEntry)
                }
            }
            else -> {
                val timeEntryRepository = AppContainer.getTimeEntryRepo()
                val rangeStart = modifiedTimeEntry.startTime.toZonedDateTime()
                val rangeEnd = modifiedTimeEntry.stopTimeOr(now).toZonedDateTime()
                // Takes the first emission of stored entries from the entry's start to its stop or
                // now, leaving out the entry itself by id.
                val overlappingEntries =
                    (runBlocking { timeEntryRepository.entriesBetween(rangeStart, rangeEnd).first() } as List<RoomTimeEntry>)
                        .filter { it.id != modifiedTimeEntry.id }
                val modifiedEntries = overlappingEntries.map { stored ->
                    val (other, current) =
                        if (stored.lastChanged > modifiedTimeEntry.lastChanged) {
                            modifiedTimeEntry to stored
                        } else {
                            stored to modifiedTimeEntry
                        }
                    // Example: stored 9:00 to 11:00 and a newer 10:00 to 12:00 give COVER_STOP, so
                    // unless both run the stored row becomes 9:00 to 10:00.
                    when (current.overlaps(other, now)) {
                        // A stored row that only touches contributes the stamped entry, unchanged.
                        Overlaps.OUTSIDE -> listOf(modifiedTimeEntry)
                        // Keeps other's old form under a new id in row state 2 and moves other's
                        // start to stopTimeOrNow(current).
                        Overlaps.COVER_START -> listOf(
                            other.copy(id = UUID.randomUUID(), state = 2, lastChanged = ResultContract.getLastUsedInstant()),
                            other.copy(startTime = RoomTimeEntry.stopTimeOrNow(current), lastChanged = ResultContract.getLastUsedInstant()),
                            current.copy(lastChanged = ResultContract.getLastUsedInstant())
                        )
                        // Both running: if other ran under a minute before current began, other
                        // goes to row state 2 and current takes its start; otherwise other stops
                        // where current starts.
                        Overlaps.COVER_STOP -> if (other.isRunning && current.isRunning) {
                            val overlapMillis =
                                other.durationAt(current.startTime.toZonedDateTime()).toMillis()
                            if (overlapMillis < TimeUnit.MINUTES.toMillis(1L)) listOf(
                                other.copy(
                                    state = 2,
                                    lastChanged = ResultContract.getLastUsedInstant()
                                ),
                                current.copy(startTime = other.startTime, lastChanged = ResultContract.getLastUsedInstant())
                            ) else listOf(
                                other.copy(stopTime = current.startTime, lastChanged = ResultContract.getLastUsedInstant()),
                                current.copy(lastChanged = ResultContract.getLastUsedInstant())
                            )
                        } else {
                            listOf(
                                other.copy(
                                    id = UUID.randomUUID(),
                                    state = 2,
                                    lastChanged = ResultContract.getLastUsedInstant()
                                ),
                                other.copy(stopTime = current.startTime, lastChanged = ResultContract.getLastUsedInstant()),
                                current.copy(lastChanged = ResultContract.getLastUsedInstant())
                            )
                        }
                        // Other lies wholly inside current, so it is kept only in row state 2
                        // under its own id.
                        Overlaps.COVER -> listOf(
                            other.copy(state = 2, lastChanged = ResultContract.getLastUsedInstant()),
                            current.copy(lastChanged = ResultContract.getLastUsedInstant())
                        )
                        // Splits other: other 9:00 to 12:00 around current 10:00 to 11:00 yields
                        // 9:00 to 10:00, plus a new state-1 row from 11:00 keeping the 12:00 stop.
                        Overlaps.WITHIN -> {
                            val original = other.copy(
                                id = UUID.randomUUID(), state = 2,
                                lastChanged = ResultContract.getLastUsedInstant()
                            )
                            val resumed = other.copy(
                                stopTime = current.startTime,
                                lastChanged = ResultContract.getLastUsedInstant()
                            )
                            listOf(
                                original, resumed, original.copy(
                                    id = UUID.randomUUID(),
                                    state = 1,
                                    startTime = RoomTimeEntry.stopTimeOrNow(current),
                                    lastChanged = ResultContract.getLastUsedInstant()
                                ),
                                current.copy(lastChanged = ResultContract.getLastUsedInstant())
                            )
                        }
                    }
                }.flatten()
                // Overlap rows go in first, so for a repeated id the first listed copy wins and
                // the stamped entry is added only if no row shares its id.
                savedEntries = TreeSet<RoomTimeEntry>(compareBy { it.id }).apply {
                    addAll(modifiedEntries)
                    addAll(savedEntries)
                }
            }
        }
        // Oldest change first; rows owned by JUID.nullUUID are not saved, and each row is inserted
        // alone before its day is handled.
        savedEntries.sortedWith(compareBy { it.lastChanged }).filter { it.ownerId != JUID.nullUUID }.forEach {
            app.data.adjustment.InsertListTask(repository.daoRoom, listOf(it), 1).call()
            val project = AppContainer.getSettingsViewModel().getTimerById(it.ownerId)
            // Position 1 is used when no timer matches the owner.
            val position = project?.position ?: 1
            val currentTimeZoneCalendar = it.startTime.toCalendar()
            val dayId = DayId(currentTimeZoneCalendar)
            // Fill in missing day starts between the stored ones and the entry's day, never for future days
            if (dayId <= DayId(Clock.newCalendar())) {
                val dao = AppContainer.getTimeEntry().dayStartDao as DayStartDao
                // Nothing is inserted when the day already has a start, or when it lies between
                // the first and last stored days.
                if (dao.findByDayId(dayId) == null) {
                    val last = dao.findLast()
                    // An empty table gets only this day's start.
                    if (last == null) {
                        dao.insert(DayStart(DayId.getDefaultCalendar(dayId)))
                    } else {
                        val lastDay = last.dayId
                        // Days after the last stored one are added forward, e.g. last day 5 and
                        // entry day 8 insert days 6, 7 and 8.
                        if (lastDay < dayId) {
                            val end = DayId.getDefaultCalendar(dayId)
                            val day = DayId.getDefaultCalendar(lastDay.next())
                            while (!end.before(day)) {
                                dao.insert(DayStart(day))
                                day.add(Calendar.DATE, 1)
                            }
                        } else {
                            val first = dao.findFirst()!!
                            val firstDay = first.dayId
                            // Days are added backward in the first row's time zone, e.g. first day
                            // 8 and entry day 5 insert 7, 6 and 5.
                            if (firstDay > dayId) {
                                val timeZone = first.timeZone
                                val start = dayId.toCalendar(timeZone)
                                val day = firstDay.previous().toCalendar(timeZone)
                                while (!start.after(day)) {
                                    dao.insert(DayStart(day))
                                    day.add(Calendar.DATE, -1)
                                }
                            }
                        }
                    }
                }
            }
            // Runs for every saved row, after its insert and day-start work.
            AppContainer.getTimeEntryViewModel().invalidateFrom(dayId, position)
        }
        SmartReminder.reschedule(app.ui2.AppContainer.getApp())
        val projectRepository = AppContainer.getSettingsViewModel()
        val projectId = modifiedTimeEntry.ownerId
        projectRepository.awaitReady()
        val nowMillis = Clock.getMillis()
        val project = projectRepository.getTimerById(projectId)
        // Only moves lastUpdated forward; an unknown owner leaves nothing to update.
        if (project != null && nowMillis > project.lastUpdated) {
            project.lastUpdated = nowMillis
            // updateTimer tells the timer's observers of the new use.
            projectRepository.updateTimer(project)
        }
    }
}
