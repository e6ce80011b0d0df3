/*
 * Decides when each of six smart reminders should next fire and posts its notification, with the
 * kind chosen by an integer. computeNextReminder reads a minutes preference, the running entry and
 * its project, and the day's summary or settings, then returns a ReminderData or null.
 * showNotification handles only a matching label, logs an analytics event and builds a stop or
 * start notification through postStopReminder or postStartReminder, which share post and action.
 * Kinds 3 and 4 read the snooze minutes stored under their label in ReminderActions.snoozed and
 * set them back to 0 once read.
 */
package app.reminder

import app.util.Log2
import api.client.SettingsHelper
import app.calendar2.RangeUnit
import app.calendar2.TimeRange
import app.di.AppContainer
import app.model2.DayId
import app.model2.Project
import app.model3.RoomTimeEntry
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.sybemex.jiffy.R
import com.sybemex.jiffy.fragments.dialogs.LunchNotificationDialogPresenterHandler
import android.text.format.DateFormat
import com.sybemex.jiffy.reminders.GenericStartReminderNotification
import androidx.core.os.bundleOf
import com.sybemex.jiffy.data.entity.PreferenceName
import com.sybemex.jiffy.reminders.ReminderKind
import app.maps.MapSupport
import app.time.Clock
import unnamed.ReminderActions
import unnamed.ReminderData
import java.time.ZonedDateTime
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.concurrent.TimeUnit

/**
 * The integer kind picks the branch in label, computeNextReminder and showNotification: 0 end of
 * day, 1 long running, 2 mid-day, 3 start after break, 4 start of day, 5 zero balance. The primary
 * constructor keeps whatever value it is given.
 */
class ReminderKindStrategy(
    val kind: Int,
) : ReminderStrategy {

    // Kinds outside 1..5 fall back to 0.
    constructor(kind: Int, variant: Int) : this(if (kind in 1..5) kind else 0)

    /**
     * The label is matched exactly against the reminder id in showNotification and is the key into
     * ReminderActions.snoozed, so renaming one changes both.
     */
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
     * Every branch returns null when its preference is missing or is not an integer. The time
     * parameter is the instant a reminder must come after.
     */
    override suspend fun computeNextReminder(time: ZonedDateTime, project: Project?, timeEntry: RoomTimeEntry?): ReminderData? {
        return when (kind) {
            0 -> {
                // Kind 0: a missing preference makes the whole function return null at once.
                val minutesBeforeEndOfDay = AppContainer.getExport()
                    .getPreference(PreferenceName.EndOfDayNotificationMinutesOffset)
                    .value
                    ?.toIntOrNull()
                    ?: return null

                // A reminder is only planned while a counted project is being tracked.
                val didBookSomething = isTracking(project, timeEntry)
                if (!didBookSomething) return null

                val endOfDay = MapSupport.getServerTime()

                // The preference is added as minutes, so a negative value moves the reminder
                // before the server time.
                endOfDay?.add(Calendar.MINUTE, minutesBeforeEndOfDay)
                // A calendar that is not a GregorianCalendar becomes null, and then no reminder is
                // made.
                val endOfDayGregorian = endOfDay as? GregorianCalendar

                Log2.info("EndOfDayReminder", "End of day $endOfDayGregorian")
                val endOfDaySooner = endOfDayGregorian

                // A reminder time already before time gives no reminder, not one in the past.
                if (endOfDaySooner == null || endOfDaySooner.toZonedDateTime().isBefore(time)) {
                    null
                } else {
                    ReminderData(
                        reminderTime = endOfDaySooner.toZonedDateTime(),
                        kind = ReminderKind.RemindToStop,
                        logLabel = label,
                    )
                }
            }

            1 -> {
                val entry = timeEntry
                // Kind 1 needs a running entry and some project, with no position check, unlike
                // isTracking.
                if (entry != null && entry.isRunning && project != null) {
                    val minutes = AppContainer.getExport()
                        .getPreference(PreferenceName.EntryRunningLengthMinutesWarning)
                        .value
                        ?.toIntOrNull()
                        ?.takeIf { it != 0 }
                        ?: return null

                    // Elapsed minutes are truncated by integer division, so 47.9 minutes counts as
                    // 47.
                    val elapsed = RoomTimeEntry.durationNow(entry)
                    val elapsedMinutes = elapsed.toMillis() / TimeUnit.MINUTES.toMillis(1)

                    // The next whole multiple of the warning length after the elapsed time. With
                    // 30 and 47 elapsed: 47/30=1, so start+60. Exactly 60 elapsed gives start+90.
                    // A preference of 0 yields no reminder.
                    val warningTime = entry.startTime.toZonedDateTime().plusMinutes((elapsedMinutes / minutes + 1) * minutes)
                    // The owner's uuid and the warning length travel with the reminder as extras.
                    val reminderData = bundleOf(
                        "LongRunningOwner" to project.uuid.toString(),
                        "timeDelay" to minutes,
                    )
                    // The warning must fall strictly after time; otherwise no reminder.
                    val reminder = warningTime.takeIf { it > time }

                    if (reminder == null) {
                        null
                    } else {
                        ReminderData(
                            reminderTime = reminder,
                            kind = ReminderKind.RemindToStop,
                            logLabel = label,
                            reminderData = reminderData,
                        )
                    }
                } else {
                    null
                }
            }

            2 -> {
                // Kind 2 adds this offset to the configured mid-day break time.
                val offsetMinutes = AppContainer.getExport()
                    .getPreference(PreferenceName.MidWorkDayPauseNotificationMinutesOffset)
                    .value
                    ?.toIntOrNull()
                    ?: return null

                val bookedForToday = isTracking(project, timeEntry)
                if (!bookedForToday) return null

                val breakTime = AppContainer.getExport().getMidWorkDayPauseTime()
                // Both sides of the comparison below are epoch seconds.
                val nowMillis = time.toEpochSecond()
                // Only hour and minute change; seconds and the date come from time.
                val breakMillis = time.withHour(breakTime.hours).withMinute(breakTime.minutes)

                // The day is chosen before the offset is added. With a break at 12:00, offset 15
                // and time 12:05, the result is 12:15 tomorrow, even though 12:15 today is still
                // ahead. At exactly 12:00:00 today is kept.
                val reminder = if (nowMillis > breakMillis.toEpochSecond()) {
                    breakMillis.plusDays(1)
                } else {
                    breakMillis
                }.plusMinutes(offsetMinutes.toLong())

                ReminderData(
                    reminderTime = reminder,
                    kind = ReminderKind.RemindToStop,
                    logLabel = label,
                )
            }

            3 -> {
                // Kind 3 stays silent while any entry runs, counted or not.
                val hasBookingNow = isTracking(project, timeEntry) || timeEntry?.isRunning == true
                if (hasBookingNow) {
                    null
                } else {
                    val offsetMinutes = AppContainer.getExport()
                        .getPreference(PreferenceName.MidWorkDayPauseDurationNotificationMinutesOffset)
                        .value
                        ?.toIntOrNull()
                        ?: return null

                    // Minutes the user snoozed this reminder by; none stored counts as 0.
                    val deviationMinutes = ReminderActions.snoozed[label] ?: 0
                    val breakDuration = AppContainer.getExport().getMidWorkDayPauseDuration()
                    val summary = AppContainer.getTimeEntryViewModel()
                    val today = DayId(Clock.getZonedDateTime())
                    // Today comes from the clock, not from time.
                    val todaySummary = summary.getSummary(today, 1)

                    // No reminder if nothing was worked today, nothing is expected, or more than
                    // 85% is done. With 7 of 8 expected, 0.875 suppresses it; 6 of 8, 0.75, goes
                    // on.
                    if (todaySummary.totalWorkTime <= 0 ||
                        todaySummary.expectedWorkTime <= 0 ||
                        todaySummary.totalWorkTime.toFloat() / todaySummary.expectedWorkTime > 0.85
                    ) {
                        null
                    } else {
                        // Without a latest active entry there is no break end to measure from.
                        val lastTimeEntry = AppContainer.getTimeEntryRepo().getLatestActive()

                        if (lastTimeEntry == null) {
                            null
                        } else {
                            // Stop time, or now if still running, plus offset, break and snooze.
                            // Stop 12:00, break 30, offset 5, snooze 10 gives 12:45.
                            val plannedWorkdayEnd = RoomTimeEntry
                                .stopTimeOrNow(lastTimeEntry)
                                .toZonedDateTime()
                                .plusMinutes(offsetMinutes.toLong() + breakDuration + deviationMinutes)

                            // A planned time before time gives no reminder.
                            if (plannedWorkdayEnd < time) {
                                null
                            } else {
                                val bundle = Bundle()
                                // The snooze used is stored as delay. For the example above the
                                // start time stored next is 12:30.
                                bundle.putInt("delay", deviationMinutes)
                                // The break's end, without the offset or deviation, for the notification's title.
                                bundle.putLong(START_TIME_KEY, plannedWorkdayEnd.minusMinutes(offsetMinutes.toLong() + deviationMinutes).toInstant().toEpochMilli())

                                // The snooze is cleared only when a reminder is made; the null
                                // paths above keep it for the next call.
                                ReminderActions.snoozed[label] = 0

                                ReminderData(
                                    reminderTime = plannedWorkdayEnd,
                                    kind = ReminderKind.RemindToStart,
                                    logLabel = label,
                                    reminderData = bundle,
                                )
                            }
                        }
                    }
                }
            }

            4 -> {
                // Kind 4 skips when a counted project runs. Unlike kind 3, a running entry of
                // another project does not stop it.
                val hasBookingNow = isTracking(project, timeEntry)
                if (hasBookingNow) {
                    null
                } else {
                    // A missing offset does not return early here, so the snooze is still cleared
                    // below.
                    val offsetMinutes = AppContainer.getExport()
                        .getPreference(PreferenceName.StartOfDayNotificationMinutesOffset)
                        .value
                        ?.toIntOrNull()

                    var reminder: ReminderData? = null
                    if (offsetMinutes != null) {
                        val deviationMinutes = ReminderActions.snoozed[label] ?: 0
                        val startOfDay = AppContainer.getExport().getStartOfDayTime()
                        val todayOffset = offsetMinutes + deviationMinutes
                        // The search starts from the clock's today, not from time.
                        val calendar = Clock.newCalendar()
                        var day = DayId(calendar)

                        var startTime: Calendar? = null
                        var attempts = 0
                        // Finds the first workday whose start plus offset and snooze is not yet
                        // past.
                        while (true) {
                            // Next day with scheduled work, searching at most 60 days ahead
                            var nextCalendar: Calendar? = null
                            var i = 0
                            // The inner scan checks up to 60 days from day for scheduled work time
                            // greater than zero.
                            while (i < 60) {
                                if (AppContainer.getSettings().getWorkTime(day, 1) > 0L) {
                                    nextCalendar = DayId.getDefaultCalendar(day)
                                    break
                                }
                                day = day.next()
                                i++
                            }

                            // The post-increment lets attempts 0 through 30 pass, so at most 31
                            // candidate days are tried before giving up with no start time.
                            if (nextCalendar == null || attempts++ > 30) break

                            val calendar = SettingsHelper.copyCalendar(nextCalendar)
                            // The instant before the time of day is set, to detect the start
                            // moving earlier.
                            val dayMillis = calendar.timeInMillis

                            SettingsHelper.setTimeOfDay(calendar, startOfDay.hours, startOfDay.minutes)

                            // If setting the start time moved the calendar before its original
                            // instant, the start goes to the next day.
                            if (dayMillis > calendar.timeInMillis) {
                                calendar.add(Calendar.DAY_OF_MONTH, 1)
                            }

                            val startTime2 = SettingsHelper.copyCalendar(calendar).also { it.add(Calendar.MINUTE, todayOffset) }
                            // If that start plus offset has already passed, the search resumes the
                            // day after this candidate.
                            if (startTime2.before(Clock.newCalendar())) {
                                day = DayId(nextCalendar).next()
                            } else {
                                // startTime holds the plain start of day, without offset or
                                // snooze.
                                startTime = calendar
                                break
                            }
                        }

                        if (startTime != null) {
                            val todayStart = SettingsHelper.copyCalendar(startTime)
                            todayStart.add(Calendar.MINUTE, offsetMinutes)
                            todayStart.add(Calendar.MINUTE, deviationMinutes)
                            // stop is the reminder instant, start plus offset plus snooze, the
                            // same as startTime2.
                            val stop = todayStart as GregorianCalendar

                            val scanStart = stop.clone() as Calendar
                            // Entries are looked for in the four hours before the reminder.
                            scanStart.add(Calendar.HOUR_OF_DAY, -4)

                            val todayEntries = AppContainer.getTimeEntryRepo().getEntriesInRange(
                                TimeRange(RangeUnit.Custom, (scanStart as GregorianCalendar).toZonedDateTime(), stop.toZonedDateTime(), null, 16),
                            ).filterIsInstance<RoomTimeEntry>().filter {
                                // Only entries whose timer has position exactly 1 count here.
                                val owner = AppContainer.getSettingsViewModel().getTimerById(it.ownerId)
                                owner != null && owner.position == 1
                            }

                            // Any such entry means work has begun, and no reminder is made.
                            val hasWorkedMainProjectToday = todayEntries.isNotEmpty()

                            if (!hasWorkedMainProjectToday) {
                                val bundle = Bundle()
                                // The plain start of day goes in the bundle; postStartReminder
                                // uses it as the new entry's start.
                                bundle.putLong(START_TIME_KEY, startTime.timeInMillis)

                                reminder = ReminderData(
                                    reminderTime = stop.toZonedDateTime(),
                                    kind = ReminderKind.RemindToStart,
                                    logLabel = label,
                                    reminderData = bundle,
                                )
                            }
                        }
                    }

                    // The snooze is cleared on every path that reaches here, whether or not a
                    // reminder was made.
                    ReminderActions.snoozed[label] = 0
                    reminder
                }
            }

            else -> null
        }
    }

    /** Logs the reminder and posts its notification: start reminders as 7, stop reminders as 6. */
    override fun showNotification(context: Context, reminderId: String, bundle: Bundle?): Boolean {
        // Returns false for another strategy's id, and kind 5 never posts, so only the matching
        // kind handles a notification.
        if (reminderId != label || kind == 5) return false
        // The same preference each kind reads in computeNextReminder, logged as the event's delay.
        val offsetName = when (kind) {
            0 -> PreferenceName.EndOfDayNotificationMinutesOffset
            1 -> PreferenceName.EntryRunningLengthMinutesWarning
            2 -> PreferenceName.MidWorkDayPauseNotificationMinutesOffset
            3 -> PreferenceName.MidWorkDayPauseDurationNotificationMinutesOffset
            else -> PreferenceName.StartOfDayNotificationMinutesOffset
        }
        // The delay is null when the preference is missing or not an integer.
        val delay = AppContainer.getExport().getPreference(offsetName).value?.toIntOrNull()
        AppContainer.getFirebaseAnalytics().logEvent(bundleOf("name" to reminderId, "delay" to delay), "reminder")
        when (kind) {
            0 -> postStopReminder(context, reminderId, R.drawable.ic_stat_end_of_day,
                context.getString(R.string.smart_reminder_notification_end_of_day_title), context.getString(R.string.smart_reminder_notification_stop_tracking))
            1 -> postStopReminder(context, reminderId, R.drawable.ic_stat_jiffy_warning,
                context.getString(R.string.suggest_long_running), context.getString(R.string.smart_reminder_notification_stop_tracking))
            2 -> postStopReminder(context, reminderId, R.drawable.ic_stat_jiffy_reminder,
                context.getString(R.string.break_label), context.getString(R.string.smart_reminder_lunch_body, LunchNotificationDialogPresenterHandler().lunchStart))
            // Kind 3 starts a new entry at the current time. Its title shows the break end from
            // the bundle, and with no bundle epoch 0 is formatted.
            3 -> postStartReminder(context, Clock.getMillis(), reminderId, R.drawable.ic_stat_jiffy_reminder,
                context.getString(R.string.smart_reminder_workday_start_body, DateFormat.getTimeFormat(context).format(bundle?.getLong(START_TIME_KEY) ?: 0L)),
                context.getString(R.string.smart_reminder_notification_start_tracking))
            else -> postStartReminder(context, bundle?.getLong(START_TIME_KEY) ?: 0L, reminderId, R.drawable.ic_stat_morning,
                context.getString(R.string.smart_reminder_notification_start_of_day_title), context.getString(R.string.smart_reminder_notification_start_tracking))
        }
        // True means this strategy handled the id, even if posting failed for lack of permission.
        return true
    }

    companion object {
        /**
         * Written by computeNextReminder into the bundle and read back in showNotification.
         */
        const val START_TIME_KEY = "startTime"

        /** End of day, long running, mid-day, start after break, start of day, zero balance. */
        @JvmField
        val all: List<ReminderKindStrategy> = (0..5).map { ReminderKindStrategy(it) }

        /** True while a timer of a counted project (position 1 or more) runs. */
        @JvmStatic
        fun isTracking(project: Project?, timeEntry: RoomTimeEntry?): Boolean =
            timeEntry != null && timeEntry.isRunning && project != null && project.position >= 1

        /**
         * Every reminder sets auto-cancel and a delete intent that broadcasts ACTION_SEEN with its
         * name.
         */
        private fun post(context: Context, builder: NotificationCompat.Builder, id: String, notificationId: Int) {
            val seen = Intent(context, GenericStartReminderNotification::class.java)
                .setAction(ReminderActions.ACTION_SEEN).putExtra("notificationName", id)
            builder.setAutoCancel(true)
                .setDeleteIntent(PendingIntent.getBroadcast(context, 20 + notificationId, seen, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            try {
                // The id is fixed per type, so a new stop reminder replaces any shown stop
                // reminder, and the same for start reminders.
                NotificationManagerCompat.from(context).notify(notificationId, builder.build())
            } catch (e: SecurityException) {
                // Without permission to notify, the failure is only logged and the caller is not
                // told.
                Log2.info("SmartReminder", "no permission to notify $id")
            }
        }

        /**
         * Each button has its own request code. FLAG_UPDATE_CURRENT replaces the extras of an
         * existing matching PendingIntent with the newest ones.
         */
        private fun action(context: Context, action: String, requestCode: Int, extras: Bundle): PendingIntent =
            PendingIntent.getBroadcast(context, requestCode,
                Intent(context, GenericStartReminderNotification::class.java).setAction(action).putExtras(extras),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        /** A reminder to stop: its buttons edit the running entry or dismiss. */
        @JvmStatic
        fun postStopReminder(context: Context, id: String, icon: Int, title: String, text: String) {
            // Each stop action carries only the reminder id.
            val extras = bundleOf("id" to id)
            // Stop reminders post on the "alert" channel. Tapping the body and the edit button
            // send the same action under different request codes.
            val builder = NotificationCompat.Builder(context, "alert").setSmallIcon(icon).setContentTitle(title).setContentText(text)
                .setContentIntent(action(context, ReminderActions.ACTION_EDIT_ONGOING, 10, extras))
                .addAction(0, context.getString(R.string.edit_entry), action(context, ReminderActions.ACTION_EDIT_ONGOING, 11, extras))
                .addAction(0, context.getString(R.string.dismiss), action(context, ReminderActions.ACTION_DISMISS, 12, extras))
            // Stop reminders share notification id 6.
            post(context, builder, id, 6)
        }

        /**
         * A reminder to start: tapping opens a new entry from startTime (epoch ms); its buttons
         * start one now, snooze the reminder or make today a day off.
         */
        @JvmStatic
        fun postStartReminder(context: Context, startTime: Long, id: String, icon: Int, title: String, text: String) {
            // Start actions also carry the start time, so start-now, snooze and day-off receive it
            // too.
            val extras = bundleOf("id" to id, ReminderActions.EXTRA_TIME to startTime)
            // Start reminders also post on the "alert" channel.
            val builder = NotificationCompat.Builder(context, "alert").setSmallIcon(icon).setContentTitle(title).setContentText(text)
                .setContentIntent(action(context, ReminderActions.ACTION_START_AT, 13, extras))
                .addAction(0, context.getString(R.string.StartNow), action(context, ReminderActions.ACTION_START_NOW, 14, extras))
                .addAction(0, context.getString(R.string.smart_reminder_snooze), action(context, ReminderActions.ACTION_SNOOZE, 15, extras))
                .addAction(0, context.getString(R.string.suggest_day_off), action(context, ReminderActions.ACTION_DAY_OFF, 16, extras))
            // Start reminders share notification id 7.
            post(context, builder, id, 7)
        }
    }
}
