package app.reminder

import helpers.RangeFactory
import helpers.SmartReminderHelper
import app.util.Log2
import api.client.SettingsHelper
import app.calendar2.RangeUnit
import app.calendar2.TimeRange
import app.di.AppContainer
import app.model2.DayId
import app.model2.Project
import app.model3.RoomTimeEntry
import android.os.Bundle
import androidx.core.os.bundleOf
import com.sybemex.jiffy.data.entity.PreferenceName
import com.sybemex.jiffy.reminders.ReminderKind
import app.maps.MapSupport
import time.Clock
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.concurrent.TimeUnit

/**
 * Picks one reminder rule by kind, and label names it. Kinds without a branch in
 * computeNextReminder, including 5, never schedule anything.
 */
class ReminderKindStrategy(
    private val kind: Int,
) : ReminderStrategy {

    // Kinds outside 1..5 fall back to 0.
    constructor(kind: Int, variant: Int) : this(if (kind in 1..5) kind else 0)

    override val label: String
        get() = when (kind) {
            0 -> "EndOfDay"
            1 -> "LongRunning"
            2 -> "MidDay"
            3 -> "StartAfterBreak"
            4 -> "startOfDay"
            else -> "ZeroBalance"
        }

    /**
     * Returns null when a needed preference is missing or not an integer, or when the rule does
     * not apply at time.
     */
    override suspend fun computeNextReminder(time: ZonedDateTime, project: Project?, timeEntry: RoomTimeEntry?): ConnectionManager? {
        return when (kind) {
            0 -> {
                val minutesBeforeEndOfDay = PreferenceHolder.prefs
                    .getPreference(PreferenceName.EndOfDayNotificationMinutesOffset)
                    .value
                    ?.toIntOrNull()
                    ?: return null

                val didBookSomething = RangeFactory.hasBooked(project, timeEntry)
                if (!didBookSomething) return null

                val endOfDay = MapSupport.getServerTime()

                // The offset is added as is, so a negative value moves the reminder earlier. A
                // null server time yields no reminder.
                endOfDay?.add(Calendar.MINUTE, minutesBeforeEndOfDay)
                // A calendar that is not Gregorian becomes null and is dropped below.
                val endOfDayGregorian = endOfDay as? GregorianCalendar

                Log2.info("EndOfDayReminder", "End of day $endOfDayGregorian")
                val endOfDaySooner = endOfDayGregorian

                // A reminder exactly at time is kept. Only strictly earlier ones are dropped.
                if (endOfDaySooner == null || endOfDaySooner.toZonedDateTime().isBefore(time)) {
                    null
                } else {
                    ConnectionManager(
                        reminderTime = endOfDaySooner.toZonedDateTime(),
                        kind = ReminderKind.RemindToStop,
                        logLabel = ConnectionListenerApi.strategy.label,
                    )
                }
            }

            1 -> {
                val entry = timeEntry
                if (entry != null && entry.isRunning && project != null) {
                    val minutes = PreferenceHolder.prefs
                        .getPreference(PreferenceName.EntryRunningLengthMinutesWarning)
                        .value
                        ?.toIntOrNull()
                        ?: return null

                    val elapsed = RoomTimeEntry.elapsedNow(entry)
                    // Whole minutes, truncated.
                    val elapsedMinutes = elapsed.toMillis() / TimeUnit.MINUTES.toMillis(1)

                    // The next whole multiple of the warning length after the elapsed time. With
                    // 30 and 47 elapsed: 47/30=1, so start+60. Exactly 60 elapsed gives start+90.
                    // A preference of 0 throws ArithmeticException.
                    val warningTime = entry.startTime.toZonedDateTime().plusMinutes((elapsedMinutes / minutes + 1) * minutes)
                    val reminderData = bundleOf(
                        "LongRunningOwner" to project.id().toString(),
                        "timeDelay" to minutes,
                    )
                    // Elapsed time is measured now, not at time, so a warning not after time is
                    // dropped.
                    val reminder = warningTime.takeIf { it > time }

                    if (reminder == null) {
                        null
                    } else {
                        ConnectionManager(
                            reminderTime = reminder,
                            kind = ReminderKind.RemindToStop,
                            logLabel = BaseSummaryCardBinding.strategy.label,
                            reminderData = reminderData,
                        )
                    }
                } else {
                    null
                }
            }

            2 -> {
                val offsetMinutes = PreferenceHolder.prefs
                    .getPreference(PreferenceName.MidWorkDayPauseNotificationMinutesOffset)
                    .value
                    ?.toIntOrNull()
                    ?: return null

                val bookedForToday = RangeFactory.hasBooked(project, timeEntry)
                if (!bookedForToday) return null

                val breakTime = PreferenceHolder.prefs.getMidWorkDayPauseTime()
                // Both sides of the comparison below are in epoch seconds.
                val nowMillis = time.epochSeconds()
                // Seconds and nanoseconds are carried over from time.
                val breakMillis = time.withHour(breakTime.hours).withMinute(breakTime.minutes)

                // A break already past today moves to tomorrow, and the offset is added after the
                // day is chosen. Break 12:00, now 13:10, offset 15 gives tomorrow 12:15.
                val reminder = if (nowMillis > breakMillis.toEpochSecond()) {
                    breakMillis.plusDays(1)
                } else {
                    breakMillis
                }.plusMinutes(offsetMinutes.toLong())

                ConnectionManager(
                    reminderTime = reminder,
                    kind = ReminderKind.RemindToStop,
                    logLabel = DialogPresenterBase.strategy.label,
                )
            }

            3 -> {
                // A running entry also counts as booked.
                val hasBookingNow = SmartReminderHelper.isBooked(project, timeEntry) || timeEntry?.isRunning == true
                if (hasBookingNow) {
                    null
                } else {
                    val offsetMinutes = AdjustmentStore.prefs
                        .getPreference(PreferenceName.MidWorkDayPauseDurationNotificationMinutesOffset)
                        .value
                        ?.toIntOrNull()
                        ?: return null

                    val deviationMinutes = AdjustmentStore.deviations[AfterBreakKind.strategy.label] ?: 0
                    val breakDuration = AdjustmentStore.prefs.getMidWorkDayPauseDuration()
                    val summary = AppContainer.getSummary()
                    val today = SettingsHelper.dayIdOf(Clock.now())
                    // Today comes from Clock.now(), not from time.
                    val todaySummary = summary.getSummary(today, 1)

                    // No reminder if nothing was worked, nothing was expected, or more than 85% is
                    // done. For example, 7h of 8h is 0.875.
                    if (todaySummary.totalWorkTime <= 0 ||
                        todaySummary.expectedWorkTime <= 0 ||
                        todaySummary.totalWorkTime.toFloat() / todaySummary.expectedWorkTime > 0.85
                    ) {
                        null
                    } else {
                        val lastTimeEntry = AppContainer.getTimeEntryRepo().lastEntry()

                        if (lastTimeEntry == null) {
                            null
                        } else {
                            // Last stop (or now if running) plus offset, break length and
                            // deviation. Stop 12:00, offset 5, break 30, deviation 10 gives 12:45.
                            val plannedWorkdayEnd = RoomTimeEntry
                                .stopTimeOrNow(lastTimeEntry)
                                .toZonedDateTime()
                                .plusMinutes(offsetMinutes.toLong() + breakDuration + deviationMinutes)

                            if (plannedWorkdayEnd < time) {
                                null
                            } else {
                                val bundle = Bundle()
                                bundle.putInt("delay", deviationMinutes)

                                // The deviation is cleared only when a reminder is built, after
                                // the bundle has copied it.
                                AdjustmentStore.deviations[AfterBreakKind.strategy.label] = 0

                                ConnectionManager(
                                    reminderTime = plannedWorkdayEnd,
                                    kind = ReminderKind.RemindToStart,
                                    logLabel = AfterBreakKind.strategy.label,
                                    reminderData = bundle,
                                )
                            }
                        }
                    }
                }
            }

            4 -> {
                val hasBookingNow = SmartReminderHelper.isBooked(project, timeEntry)
                if (hasBookingNow) {
                    null
                } else {
                    // A missing offset skips the search, but the deviation is still cleared below.
                    val offsetMinutes = AdjustmentStore.prefs
                        .getPreference(PreferenceName.StartOfDayNotificationMinutesOffset)
                        .value
                        ?.toIntOrNull()

                    var reminder: ConnectionManager? = null
                    if (offsetMinutes != null) {
                        val deviationMinutes = AdjustmentStore.deviations[StartOfDayKind.strategy.label] ?: 0
                        val startOfDay = AdjustmentStore.prefs.getStartOfDayTime()
                        val todayOffset = offsetMinutes + deviationMinutes
                        val calendar = Clock.now()
                        var day = DayId(calendar)

                        var startTime: Calendar? = null
                        var attempts = 0
                        // Each pass scans up to 60 days from day for scheduled work. A day whose
                        // start+offset is already past resumes the scan from the following day.
                        while (true) {
                            // Next day with scheduled work, searching at most 60 days ahead
                            var nextCalendar: Calendar? = null
                            var i = 0
                            while (i < 60) {
                                if (AppContainer.getSettings().scheduledTime(day, 1) > 0L) {
                                    nextCalendar = DayId.getDefaultCalendar(day)
                                    break
                                }
                                day = day.next
                                i++
                            }

                            // attempts++ is postfix, so at most 31 candidate days are checked.
                            if (nextCalendar == null || attempts++ > 30) break

                            val calendar = SettingsHelper.copyOf(nextCalendar)
                            val dayMillis = calendar.timeInMillis

                            SettingsHelper.setTimeOfDay(calendar, startOfDay.hours, startOfDay.minutes)

                            // If setting the clock time moved the calendar before the day's own
                            // instant, it rolls forward one day.
                            if (dayMillis > calendar.timeInMillis) {
                                calendar.add(Calendar.DAY_OF_MONTH, 1)
                            }

                            val startTime2 = SettingsHelper.copyOf(calendar).also { it.add(Calendar.MINUTE, todayOffset) }
                            if (startTime2.before(Clock.now())) {
                                day = SettingsHelper.dayIdOf(nextCalendar).next
                            } else {
                                startTime = calendar
                                break
                            }
                        }

                        if (startTime != null) {
                            val todayStart = SettingsHelper.copyOf(startTime)
                            todayStart.add(Calendar.MINUTE, offsetMinutes)
                            todayStart.add(Calendar.MINUTE, deviationMinutes)
                            val stop = todayStart as GregorianCalendar

                            // Entries in the four hours up to the reminder time are checked.
                            val scanStart = stop.clone() as Calendar
                            scanStart.add(Calendar.HOUR_OF_DAY, -4)

                            val todayEntries = AppContainer.getTimeEntryRepo().getEntriesInRange(
                                TimeRange.of(
                                    RangeUnit.Custom,
                                    scanStart.timeInMillis,
                                    stop.timeInMillis,
                                ),
                            ).filter {
                                val owner = AppContainer.getSettingsViewModel().projectById(it.ownerId)
                                // Only entries whose project has position 1 count. Unknown
                                // projects are ignored.
                                owner != null && owner.position == 1
                            }

                            val hasWorkedMainProjectToday = todayEntries.isNotEmpty()

                            if (!hasWorkedMainProjectToday) {
                                val bundle = Bundle()
                                // Stores the start time without the offset or deviation.
                                bundle.putLong(AdjustmentStore.startTimeKey, startTime.timeInMillis)

                                reminder = ConnectionManager(
                                    reminderTime = stop.toZonedDateTime(),
                                    kind = ReminderKind.RemindToStart,
                                    logLabel = StartOfDayKind.strategy.label,
                                    reminderData = bundle,
                                )
                            }
                        }
                    }

                    // Cleared on every path past the booking check, even when no reminder results.
                    AdjustmentStore.deviations[StartOfDayKind.strategy.label] = 0
                    reminder
                }
            }

            else -> null
        }
    }
}
