/*
 * Handles the smart reminder's notification actions. onReceive reads the action and an optional
 * start time, which defaults to now. It then opens a new or the running time entry in the editor,
 * sets today's expected work time to zero, records a snooze or a seen timestamp, or does nothing.
 * Whatever the action, it then cancels notifications 6 and 7 and has SmartReminder reschedule, so
 * the next reminder is worked out after the action's own changes.
 */
package com.sybemex.jiffy.reminders;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;

import androidx.core.app.NotificationManagerCompat;

import app.args.EditTimeEntryRoute;
import app.di.AppContainer;
import app.model3.RoomJiffyTime;
import app.model3.RoomTimeEntry;
import app.time.Clock;

import java.util.Objects;
import java.util.UUID;

import unnamed.CalendarUtils;
import unnamed.IndexLogger;
import unnamed.ReminderActions;

/**
 * Broadcast Receiver that handles the notification action
 */
public final class GenericStartReminderNotification extends BroadcastReceiver {
    public static void dismissNotification(Context context) {
        try {
            // Cancels notification 4 and asks the system to close the notification shade. Any
            // exception from either step is swallowed, so the calling action still completes.
            NotificationManagerCompat.from(context).cancel(4);
            context.sendBroadcast (new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
        } catch (Exception ex) {
        }
    }

    public static void openReminderActivity(Context context, long fromTime) {
        // Epoch milliseconds are placed in the device's default zone, so the editor shows the
        // begin time in local time.
        final RoomJiffyTime beginTime = new RoomJiffyTime(Instant.ofEpochMilli(fromTime), ZoneId.systemDefault());
        // A fresh random UUID is used, so each call produces a distinct pending entry that has
        // only a begin time.
        final RoomTimeEntry pendingTimeEntry = new RoomTimeEntry(UUID.randomUUID(), 0, null, beginTime, null, null, null, 990);
        final Intent intent = new EditTimeEntryRoute(pendingTimeEntry, 1, "Smart Reminder").createIntent(context);
        // NEW_TASK is required because a receiver's context is not an activity, and starting an
        // activity from such a context needs it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void setZeroWorkTime(Context context) {
        // The current day's expected work time becomes 0 ms, and the toast names the date it
        // applied to.
        final ZonedDateTime now = Clock.getZonedDateTime();
        AppContainer.getSettings().setWorkTime(now, 0L);

        String text = "Setting expected work time to zero hours for " + CalendarUtils.formatDate(now, context);
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // An intent without EXTRA_TIME falls back to the current time, so START_AT then behaves
        // like START_NOW.
        long fromTime = intent.getLongExtra(ReminderActions.EXTRA_TIME, Clock.getMillis());
        String action = intent.getAction();
        // A null or unknown action matches no branch but still reaches the cancellation and
        // reschedule below.
        if (Objects.equals(action, ReminderActions.ACTION_DISMISS)) {
            // nothing to do for this action
        } else if (Objects.equals(action, ReminderActions.ACTION_START_AT)) {
            openReminderActivity(context, fromTime);
            dismissNotification(context);
        } else if (Objects.equals(action, ReminderActions.ACTION_EDIT_ONGOING)) {

            final RoomTimeEntry ongoingTimeEntry = AppContainer.getTimeEntryRepo().findRunning();
            // The running entry is opened only when one is found and still running, but the
            // notification is dismissed either way.
            if (ongoingTimeEntry != null && ongoingTimeEntry.isRunning()) {
                final Intent openApp = new EditTimeEntryRoute(ongoingTimeEntry, 2, "Smart Reminder").createIntent(context);
                openApp.setFlags (Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity (openApp);

            }
            dismissNotification(context);
        } else if (Objects.equals(action, ReminderActions.ACTION_START_NOW)) {
            openReminderActivity(context, Clock.getMillis());
            dismissNotification(context);
        } else if (Objects.equals(action, ReminderActions.ACTION_NO_WORK)) {
            setZeroWorkTime(context);
            dismissNotification(context);
        } else if (Objects.equals(action, ReminderActions.ACTION_DAY_OFF)) {
            // DAY_OFF does exactly what NO_WORK does.
            setZeroWorkTime(context);
            dismissNotification(context);
        } else if (Objects.equals(action, ReminderActions.ACTION_SNOOZE)) {
            // A missing id is stored under the empty string. Unlike the other handled actions,
            // snooze leaves notification 4 in place.
            String id = intent.getStringExtra("id");
            if (id == null) {
                id = "";
            }
            ReminderActions.snoozed.put(id, 30);
        } else if (Objects.equals(action, ReminderActions.ACTION_SEEN)) {
            String name = intent.getStringExtra("notificationName");
            context.getSharedPreferences ("SmartReminder", Context.MODE_PRIVATE)
                    .edit()
                    .putLong(name, Clock.getMillis())
                    .apply();
        }

        // This runs for every action, the dismiss action included.
        NotificationManagerCompat helper = NotificationManagerCompat.from(context);
        helper.cancel(6);
        helper.cancel(7);

        IndexLogger.log("SmartReminder", "<release mode>");
        SmartReminder.reschedule(context);
    }
}
