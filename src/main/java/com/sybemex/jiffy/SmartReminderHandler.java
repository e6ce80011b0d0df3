/*
 * Schedules and answers the reminder alarm and the actions on the reminder notification, all
 * delivered back to this receiver as broadcasts told apart by their action string.
 * nextReminderTime picks the moment, setupTimedNotification arms or cancels the alarm, and
 * rescheduling goes through ReminderScheduleTask with the application context. Each notification
 * action carries the TIME_TO_START value from the alarm, so Open can prefill a new entry's start
 * and Day off can zero that day's expected time through an override work time. A negative reminder
 * delay setting disables the feature: the next time becomes now and the alarm is cancelled instead
 * of set.
 */
package com.sybemex.jiffy;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.NotificationCompat;
import android.text.format.DateFormat;
import android.util.Log;
import android.widget.Toast;

import com.sybemex.jiffy.data.BaseWorkTime;
import com.sybemex.jiffy.data.OverrideWorkTime;
import com.sybemex.jiffy.data.TimeEntry;
import com.sybemex.jiffy.data.TimeOwnerRepository;
import com.sybemex.jiffy.data.WorkTime;
import com.sybemex.jiffy.helpers.DateFormatter;
import app.calendar2.RangeUnit;
import com.sybemex.jiffy.helpers.Periods;
import com.sybemex.jiffy.helpers.TimeHelper;
import com.sybemex.jiffy.mediate.JUID;
import com.sybemex.jiffy.mediate.Tools;
import com.sybemex.jiffy.prefs.AppSettings;
import app.util2.TimeOfDay;

import java.util.Calendar;
import java.util.List;
import java.util.UUID;

/**
 * Gives the user timely notifications when he might have forgotten to track times.
 * A reminder is scheduled for the next day that has expected work time. When it fires,
 * the reminder is only shown if no time entries were registered during the last four hours,
 * otherwise a new reminder is scheduled.
 */
public class SmartReminderHandler extends BroadcastReceiver
{

    private static final String TAG = SmartReminderHandler.class.getSimpleName();

    /**
     * Entry point for other code; it only forwards to runReminderCheck.
     */
    public static void rescheduleReminder(Context context)
    {
        runReminderCheck(context);
    }

    /**
     * Does the necessary work before the next reminder is triggered
     *
     * @param context
     */
    private static void runReminderCheck(Context context)
    {
        // The receiver's context is limited to the onReceive call, so the task is given the
        // application context instead.
        Context realContext = context.getApplicationContext();
        new ReminderScheduleTask(realContext).execute();
    }

    /**
     * Finds the work time that corresponds to a certain day
     *
     * @param day       the day
     * @param baseTimes The base work times
     * @param overrides Any overriden times
     * @return The most relevant work time for the day
     */
    private static WorkTime findWorkTimeFor(Calendar day, List<BaseWorkTime> baseTimes,
                                                   List<OverrideWorkTime> overrides)
    {
        // Overrides win over base times, and within each list the first entry that applies to the
        // day is used; overrides may be null, but baseTimes is iterated without a check.
        if (null != overrides)
        {
            for (OverrideWorkTime w : overrides)
            {
                if (w.appliesTo(day))
                {
                    return w;
                }
            }
        }
        for (BaseWorkTime w : baseTimes)
        {
            if (w.appliesTo(day))
            {
                return w;
            }
        }
        // When nothing matches, a zero expected-time base for that weekday is returned, so callers
        // treat the day as having no work.
        return new BaseWorkTime(JUID.nullUUID, day.get(Calendar.DAY_OF_WEEK), 0);
    }

    /**
     * Finds the next time the reminder should be displayed or triggered.
     *
     * @return The next time, or null if no day with work time is found
     */
    static Calendar nextReminderTime()
    {
        // A negative delay means reminders are off; the current time is returned without any
        // search.
        if (AppSettings.getReminderDelayMinutes() < 0)
        {
            return TimeHelper.nowCalendar();
        }

        List<BaseWorkTime> baseTimes = TimeOwnerRepository.getBaseWorkTimes();
        boolean hasWorkTime = false;
        // If no base work time expects more than zero, null is returned and overrides are never
        // read.
        for (BaseWorkTime baseTime : baseTimes)
        {
            if (baseTime.getExpectedTime() > 0)
            {
                hasWorkTime = true;
                break;
            }
        }

        TimeOfDay timeOfDay = AppSettings.getReminderTime();
        Calendar nextReminderTime = TimeHelper.nowCalendar();
        nextReminderTime.set(Calendar.HOUR_OF_DAY, timeOfDay.getHour());
        nextReminderTime.set(Calendar.MINUTE, timeOfDay.getMinute());
        nextReminderTime.set(Calendar.SECOND, 0);
        nextReminderTime.set(Calendar.MILLISECOND, 0);

		Calendar minTime = Calendar.getInstance();
        minTime.add(Calendar.MINUTE, -AppSettings.getReminderDelayMinutes());

        // Today's reminder still counts while within the delay window. Example: reminder 17:00,
        // delay 30 minutes; at 17:20 minTime is 16:50, so 17:00 stays today; at 17:40 minTime is
        // 17:10 and the reminder moves to tomorrow.
        if (nextReminderTime.before(minTime))
        {
            nextReminderTime.add(Calendar.DAY_OF_YEAR, 1);
        }

		int maxDays = 30;
		if (hasWorkTime)
        {
            // Overrides are fetched once, for the span from the start of today to 30 days later,
            // and reused for every day tested.
            Calendar nextDay = DateFormatter.startOfDay(Calendar.getInstance());
            Calendar lastDay = (Calendar) nextDay.clone();
            lastDay.add(Calendar.DAY_OF_YEAR, maxDays);

            List<OverrideWorkTime> overrides = TimeOwnerRepository.getOverrideWorkTimes(
                    Periods.create(RangeUnit.Custom, nextDay, lastDay));

            // Tests up to 30 consecutive days from the candidate while keeping its time of day;
            // the first day whose work time expects more than zero is returned, otherwise null.
            for (int i = 0; i < maxDays; ++i)
            {
                WorkTime workTime = findWorkTimeFor(nextReminderTime, baseTimes, overrides);
                if (workTime.getExpectedTime() > 0)
                {
                    return nextReminderTime;
                }
                nextReminderTime.add(Calendar.DAY_OF_YEAR, 1);
            }
        } else
        {
            return null;
        }
        return null;
    }

    static void setupTimedNotification(final Context context, Calendar calendar, long timeToStart)
    {
        PendingIntent intent = createTimedIntent(context, timeToStart);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // This is the same negative-delay check as in nextReminderTime; the cancel matches because
        // createTimedIntent builds an equal intent (same component and action; extras are not
        // compared).
        if (AppSettings.getReminderDelayMinutes() < 0)
        {
            Log.d(TAG, "setupTimedNotification: deleted");
            alarmManager.cancel(intent);
        } else
        {
            // From Marshmallow, setExactAndAllowWhileIdle also fires during Doze; from KitKat,
            // plain set is inexact, so setExact is used; before that, set is already exact.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                alarmManager.setExactAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        calendar.getTimeInMillis(),
                        intent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            {
                alarmManager.setExact(
                        AlarmManager.RTC_WAKEUP,
                        calendar.getTimeInMillis(),
                        intent);
            } else
            {
                alarmManager.set(AlarmManager.RTC_WAKEUP,
                        calendar.getTimeInMillis(),
                        intent);
            }
            Log.d(TAG, "setupTimedNotification: " + Tools.dateToString(calendar.getTimeInMillis()));
        }
    }

    private static PendingIntent createTimedIntent(Context context, long timeToStart)
    {
        Intent intent = new Intent(context, SmartReminderHandler.class);
        intent.putExtra("TIME_TO_START", timeToStart);
        // Every broadcast here uses request code 0 and differs only by action, which keeps their
        // PendingIntents separate; FLAG_CANCEL_CURRENT drops an earlier one with the same action
        // so the new TIME_TO_START extra is used.
        intent.setAction("smartNotify");
        return PendingIntent.getBroadcast(context, 0,
                intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Receives alarms and messages from the AlarmManager and notifications
     *
     * @param context The current context
     * @param intent  The intent received
     */
    @Override
    public void onReceive(Context context, Intent intent)
    {

        // The delete intent carries no TIME_TO_START, and any missing value falls back to now.
        long timeToStart = intent.getLongExtra("TIME_TO_START", TimeHelper.nowMillis());
        /* Received from our scheduled alarm *************************************/
        if ("smartNotify".equals(intent.getAction()))
        {
            Log.d(TAG, "onReceive: smartNotify");
            if (hasNoRecentEntries())
            {
                showReminderNotification(context.getApplicationContext(), timeToStart);
            } else
            {
                Log.d(TAG, "Decided to not show any reminder");
                // Entries exist, so no notification is shown; a fresh check schedules the next
                // reminder instead.
                runReminderCheck(context);
            }
        } else if ("delete".equals(intent.getAction()))
        {
            // Swiping the notification away only schedules the next reminder.
            runReminderCheck(context);
        } else if ("startTime".equals(intent.getAction()))
        {
            openAddTimeEntry(context, timeToStart);
            runReminderCheck(context);
            // Tapping an action does not auto-cancel the notification, so it is removed and the
            // shade closed here, after the rescheduling call.
            dismissNotification(context);
        } else if ("dayOff".equals(intent.getAction()))
        {
            setDayOff(context, timeToStart);
            runReminderCheck(context);
            dismissNotification(context);
        } else if ("later".equals(intent.getAction()))
        {
            // Later only arms a one-hour alarm with no reminder check; the alarm reuses the
            // smartNotify intent, so it replaces any pending reminder alarm.
            snoozeReminder(context, timeToStart);
        }
    }

    private void dismissNotification(Context context)
    {
        // Id 4 is the one showReminderNotification posts with.
        NotificationManagerCompat.from(context).cancel(4);
        // ACTION_CLOSE_SYSTEM_DIALOGS collapses the notification shade after an action button is
        // used.
        context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    private boolean hasNoRecentEntries()
    {
        Calendar now = TimeHelper.nowCalendar();
        Calendar minTime = (Calendar) now.clone();
        // Example: at 18:00 the window runs from 14:00 to 18:00, and any entry in it suppresses
        // the reminder.
        minTime.add(Calendar.HOUR_OF_DAY, -4);
        List<TimeEntry> entries = TimeOwnerRepository.getTimeEntries(minTime.getTimeInMillis(), now.getTimeInMillis());
        for (TimeEntry entry : entries)
        {
            Log.d(TAG, entry.toString());
        }
        return entries.size() == 0;
    }

    private void snoozeReminder(Context context, long timeToStart)
    {
        Calendar calendar = Calendar.getInstance();
        // The snooze is one hour from now with seconds dropped, e.g. 17:05:42 becomes 18:05:00;
        // timeToStart passes through unchanged, so Open still uses the original time.
        calendar.add(Calendar.HOUR_OF_DAY, 1);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        setupTimedNotification(context, calendar, timeToStart);
        Toast.makeText(context, "Snoozing reminder until " + DateFormat.getTimeFormat(context).format(calendar.getTime()), Toast.LENGTH_SHORT).show();
    }

    private void showReminderNotification(Context context, long timeToStart)
    {
        // setAutoCancel covers taps on the body; each of the three action intents carries
        // timeToStart.
        Notification n = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_stat_jiffy_reminder)
                .setContentTitle(context.getString(R.string.reminder_notification_title))
                .setContentText(context.getString(R.string.reminder_notification_text))
                .setTicker("Ticker")
                .setWhen(TimeHelper.nowMillis())
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentIntent(createContentIntent(context))
                .setDeleteIntent(createDeleteIntent(context))
                .addAction(0, "Day off", createDayOffIntent(context, timeToStart))
                .addAction(0, "Later", createLaterIntent(context, timeToStart))
                .addAction(0, "Open", createStartTimeIntent(context, timeToStart))
                .build();
        NotificationManagerCompat.from(context).notify(4, n);
    }

    private PendingIntent createContentIntent(Context context)
    {
        Intent intent = new Intent(context, MainActivityNew.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private PendingIntent createStartTimeIntent(Context context, long timeToStart)
    {
        Intent intent = new Intent(context, SmartReminderHandler.class);
        intent.putExtra("TIME_TO_START", timeToStart);
        intent.setAction("startTime");
        return PendingIntent.getBroadcast(context, 0,
                intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private PendingIntent createDayOffIntent(Context context, long timeToStart)
    {
        Intent intent = new Intent(context, SmartReminderHandler.class);
        intent.putExtra("TIME_TO_START", timeToStart);
        intent.setAction("dayOff");
        return PendingIntent.getBroadcast(context, 0,
                intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private PendingIntent createLaterIntent(Context context, long timeToStart)
    {
        Intent intent = new Intent(context, SmartReminderHandler.class);
        intent.putExtra("TIME_TO_START", timeToStart);
        intent.setAction("later");
        return PendingIntent.getBroadcast(context, 0,
                intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private PendingIntent createDeleteIntent(Context context)
    {
        Intent intent = new Intent(context, SmartReminderHandler.class);
        intent.setAction("delete");
        return PendingIntent.getBroadcast(context, 0,
                intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private void openAddTimeEntry(Context context, long timeToStart)
    {
        Intent intent = new Intent(context, EditTimeActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a receiver's
        // context, not from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The entry has the null owner id and the reminder's start time, and EditTimeActivity
        // opens with it in add mode.
        TimeEntry timeEntry = new TimeEntry();
        timeEntry.setOwnerId(JUID.nullUUID);
        timeEntry.setStartTime(timeToStart);
        intent.putExtra("time", timeEntry);
        intent.putExtra("mode", "add");
        context.startActivity(intent);
    }

    public void setDayOff(Context context, long timeToStart)
    {
        Calendar labourDay = Calendar.getInstance();
        labourDay.setTimeInMillis(timeToStart);
        // The override covers the calendar day containing timeToStart with zero expected time;
        // because findWorkTimeFor checks overrides first, nextReminderTime then skips that day.
        Calendar calendar = DateFormatter.startOfDay(labourDay);
        OverrideWorkTime workTime = new OverrideWorkTime(
                UUID.randomUUID(), calendar, 0);
        TimeOwnerRepository.saveOverrideWorkTime(workTime, true);
        Toast.makeText(context, "Setting expected work time to zero hours for " + (DateFormatter.formatDate(calendar, context)), Toast.LENGTH_LONG).show();
    }
}
