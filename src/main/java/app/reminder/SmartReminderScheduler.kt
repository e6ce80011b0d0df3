/*
 * Decides the smart-reminder alarm from the latest active entry, the timer that owns it, and the
 * reminder label saved in the SmartReminder preferences. schedule first compares that label with
 * each ReminderKindStrategy and, if the matching kind no longer applies, clears the label and
 * cancels notifications 6 and 7. It then asks every strategy for its next reminder, picks the
 * earliest one more than ten seconds ahead, passes its time or null to SmartReminder.waitUntil,
 * and sets or cancels the wake-up alarm.
 */
package app.reminder

import android.app.AlarmManager
import android.content.Context
import android.os.Build
import androidx.core.app.AlarmManagerCompat
import androidx.core.app.NotificationManagerCompat
import crash.CrashReporter
import app.di.AppContainer
import app.util.AppUtils
import app.util.Log2
import app.time.Clock
import com.sybemex.jiffy.data.entity.PreferenceName
import com.sybemex.jiffy.mediate.JUID
import com.sybemex.jiffy.reminders.SmartReminder
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * Cancels the last shown smart reminder when it no longer applies, then sets
 * an alarm for the next upcoming reminder, or removes the alarm if there is none.
 */
class SmartReminderScheduler(private val context: Context) {

    suspend fun schedule() {
        val now: ZonedDateTime = Clock.getZonedDateTime().plusSeconds(1)
        val entry = AppContainer.timeEntryRepo.getLatestActive()
        val repo = AppContainer.getSettingsViewModel()
        // With no active entry the timer is looked up by the null UUID, and the checks below allow
        // for both entry and timer being null.
        val timer = repo.getTimerById(entry?.ownerId ?: JUID.nullUUID)

        val sharedPreferences = context.applicationContext.getSharedPreferences("SmartReminder", Context.MODE_PRIVATE)
        val previous = sharedPreferences.getString("lastNotificationId", null)

        // cancel the last shown notification if it no longer applies
        val reminderEntries = ReminderKindStrategy.all

        reminderEntries.forEach {
            // Only the strategy whose label equals the saved one is examined; with nothing saved,
            // no notification is cancelled.
            if (previous != null && previous == it.label) {
                var remove = false
                when (it.kind) {
                    // Kind 1 is kept only while the entry runs, has a timer and has run at least
                    // the configured minutes, and a missing or non-numeric setting removes it;
                    // with a setting of 30, an entry started 20 minutes ago is removed and one
                    // started 40 minutes ago is kept.
                    1 -> {
                        if (entry == null || !entry.isRunning()) {
                            remove = true
                        } else if (timer == null) {
                            remove = true
                        } else {
                            val runningLengthString = AppContainer.getExport().getPreference(PreferenceName.EntryRunningLengthMinutesWarning).value

                            val runningLength = runningLengthString?.toIntOrNull()

                            if (runningLength != null) {
                                if (entry.startTime.toZonedDateTime().plusMinutes(runningLength.toLong()) > now) {
                                    remove = true
                                }
                            } else {
                                remove = true
                            }
                        }
                    }
                    // Kinds 3 and 4 are cleared once isTracking is true; every other kind is
                    // cleared once it is false.
                    3, 4 -> {
                        if (ReminderKindStrategy.isTracking(timer, entry)) {
                            remove = true
                        }
                    }
                    else -> {
                        if (!ReminderKindStrategy.isTracking(timer, entry)) {
                            remove = true
                        }
                    }
                }

                if (remove) {
                    Log2.info("SmartReminder", "$previous wants to cancel")
                    sharedPreferences.edit().putString("lastNotificationId", null).apply()
                    NotificationManagerCompat.from(context).let { manager ->
                        manager.cancel(6)
                        manager.cancel(7)
                    }
                }
            }
        }

        val intermediateResults = reminderEntries.map { it.computeNextReminder(now, timer, entry) }.filterNotNull()
        val sorted = intermediateResults.sortedWith(compareBy { it.reminderTime })
        sorted.forEach {
            Log2.info("SmartReminder", "$it")
        }

        val reference = Clock.getZonedDateTime().plusSeconds(10)
        // Only reminders more than ten seconds past the current clock qualify: with candidates 5
        // seconds and 2 minutes ahead, the 2-minute one is chosen; with none past ten seconds,
        // best is null and the alarm is removed.
        val best = intermediateResults.sortedWith(compareBy { it.reminderTime }).firstOrNull { it.reminderTime > reference }

        SmartReminder.waitUntil(best?.reminderTime)

        if (best != null) {
            val reminderTime = best.reminderTime
            val day = AppUtils.formatRelativeDay(context, reminderTime)
            val time = DateTimeFormatter.ofLocalizedTime(FormatStyle.MEDIUM).format(reminderTime)

            val msg = "adding reminder ${best.logLabel} at $time $day"
            SmartReminder.lastId = msg
            Log2.info("SmartReminder", msg)


            try {
                val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

                val intent = SmartReminder.buildPendingIntent(context, best)
                // The alarm is set one second after the reminder time; the AllowWhileIdle calls
                // let it fire while the device is idle.
                val at = reminderTime.plusSeconds(1).toInstant().toEpochMilli()
                // Without the exact-alarm permission the alarm may come a little late.
                if (Build.VERSION.SDK_INT < 31 || alarmManager.canScheduleExactAlarms()) AlarmManagerCompat.setExactAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP, at, intent)
                else AlarmManagerCompat.setAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP, at, intent)
            } catch (e: Exception) {
                // Failures while setting the alarm are reported, not rethrown, so schedule still
                // completes.
                CrashReporter.getInstance().recordException(e)
            }
        } else {
            // AlarmManager.cancel removes any alarm whose PendingIntent matches the one built here
            // without a reminder.
            Log2.info("SmartReminder", "removing smart reminder")
            // remove alarms
            (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).let { alarmManager ->
                alarmManager.cancel(SmartReminder.buildPendingIntent(context, null))
            }
        }
    }
}
