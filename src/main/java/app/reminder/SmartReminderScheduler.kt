package app.reminder

import android.app.AlarmManager
import android.content.Context
import app.crash.CrashReporter
import app.di.AppContainer
import app.text.IntParser
import app.time.RangeFactory
import app.util.AppUtils
import app.util.Log2
import app.clock.Clock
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
        // Evaluated one second past the clock; the cancel checks and every reminder function use
        // this instant.
        val now: ZonedDateTime = Clock.now().plusSeconds(1)
        val entry = AppContainer.timeEntryRepo.getLatestActive()
        val repo = AppContainer.getSettingsViewModel()
        // With no active entry, the timer is looked up by the null UUID.
        val timer = repo.getTimerById(entry?.getOwnerId() ?: JUID.nullUUID)

        val sharedPreferences = context.applicationContext.getSharedPreferences("SmartReminder", Context.MODE_PRIVATE)
        val previous = sharedPreferences.getString("lastNotificationId", null)

        // cancel the last shown notification if it no longer applies
        val reminderEntries = listOf(
            TargetReminder,
            RunningEntryReminder,
            DailyReminder,
            WeeklyReminder,
            DailyOverflowReminder,
            RangeOverflowReminder
        )

        reminderEntries.forEach {
            // Only the reminder whose label equals the stored id is re-checked; with nothing
            // stored, nothing is cancelled.
            if (previous != null && previous == it.label) {
                var remove = false
                when (it.kind) {
                    // Cancelled when no entry is running, its timer is missing, or the warning
                    // setting is unset or unparseable. It is also cancelled before the entry has
                    // run that long: start 09:00 with a setting of 90 keeps it only from 10:30.
                    1 -> {
                        if (entry == null || !entry.isRunning()) {
                            remove = true
                        } else if (timer == null) {
                            remove = true
                        } else {
                            val runningLengthString = PreferenceHolders.getPrimary().getPreference(PreferenceName.EntryRunningLengthMinutesWarning).value

                            val runningLength = runningLengthString?.let { IntParser.parseOrNull(runningLengthString) }

                            if (runningLength != null) {
                                if (entry.getStartTimeZoned().plusMinutes(runningLength.toLong()) > now) {
                                    remove = true
                                }
                            } else {
                                remove = true
                            }
                        }
                    }
                    3, 4 -> {
                        if (SmartReminder.shouldNotify(timer, entry)) {
                            remove = true
                        }
                    }
                    else -> {
                        if (!RangeFactory.appliesTo(timer, entry)) {
                            remove = true
                        }
                    }
                }

                if (remove) {
                    Log2.info("SmartReminder", "$previous wants to cancel")
                    // The stored id is cleared first, so later runs skip this re-check.
                    sharedPreferences.edit().putString("lastNotificationId", null).apply()
                    x0.g1_2(context).let { manager ->
                        manager.a(6)
                        manager.a(7)
                    }
                }
            }
        }

        // Reminders that return null are dropped.
        val intermediateResults = reminderEntries.map { it.fn(now, timer, entry) }.filterNotNull()
        val sorted = intermediateResults.sortedWith(compareBy { it.time })
        sorted.forEach {
            Log2.info("SmartReminder", "$it")
        }

        val reference = Clock.now().plusSeconds(10)
        // Uses a fresh clock reading, not now: only reminders more than ten seconds ahead qualify,
        // and the earliest one wins.
        val best = intermediateResults.sortedWith(compareBy { it.time }).firstOrNull { it.time > reference }

        // Receives null when no reminder qualifies.
        SmartReminder.waitUntil(best?.time)

        if (best != null) {
            val reminderTime = best.time
            val day = AppUtils.formatRelativeDay(context, reminderTime)
            val time = DateTimeFormatter.ofLocalizedTime(FormatStyle.MEDIUM).format(reminderTime)

            val msg = "adding reminder ${best.label} at $time $day"
            SmartReminder.lastNotificationId = msg
            Log2.info("SmartReminder", msg)


            try {
                val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

                val intent = SmartReminder.buildPendingIntent(context, best)
                // The alarm fires one second after the reminder time, in epoch milliseconds;
                // RTC_WAKEUP wakes the device.
                x0.l_2.b(alarmManager, AlarmManager.RTC_WAKEUP, reminderTime.plusSeconds(1).toInstant().toEpochMilli(), intent)
            } catch (e: Exception) {
                // Failures are reported, not thrown, so schedule() still returns normally.
                CrashReporter.instance().report(e)
            }
        } else {
            Log2.info("SmartReminder", "removing smart reminder")
            // remove alarms
            (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).let { alarmManager ->
                alarmManager.cancel(SmartReminder.buildPendingIntent(context, null))
            }
        }
    }
}
