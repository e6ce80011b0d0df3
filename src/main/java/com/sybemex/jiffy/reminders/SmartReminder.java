package com.sybemex.jiffy.reminders;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.time.ZonedDateTime;
import java.util.Objects;

import app.reminder.ReminderKindStrategy;
import app.reminder.ReminderStrategy;
import app.reminder.SmartReminderScheduler;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import unnamed.ReminderData;
import unnamed.WidgetReminderHelper;

/**
 * Lets each reminder handle the received id and remembers the id of the last shown notification.
 */
public final class SmartReminder extends BroadcastReceiver {

    public static String lastId = "";

    public static final WidgetReminderHelper reminderHelper = new WidgetReminderHelper((byte)17);

    /** The time the reminder alarm is set for, or null when none is set. */
    public static ZonedDateTime nextReminderTime;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Throws NullPointerException if the id extra is missing; the bundle may be null and is
        // passed on as it is.
        String id = Objects.requireNonNull(intent.getStringExtra("com.sybemex.jiffy.id"));
        Bundle bundle = intent.getBundleExtra("com.sybemex.jiffy.bundle");

        final SharedPreferences prefs = context.getSharedPreferences ("SmartReminder", Context.MODE_PRIVATE);
        // Every listener gets the id, even after an earlier one has handled it. Each listener that
        // handles it records it as lastNotificationId.
        for (final ReminderStrategy listener : ReminderKindStrategy.all) {
            if (listener.showNotification(context, id, bundle)) {
                prefs.edit()
                        .putString("lastNotificationId", id)
                        .apply();
            }
        }

        // Rescheduling happens after every broadcast, whether or not a listener handled it.
        reschedule(context);
    }

    /**
     * Runs one reschedule at a time, in the order they were asked for, so that one started earlier
     * with older settings or entries can't set the alarm after a later one.
     */
    private static final CoroutineDispatcher scheduling = Dispatchers.getDefault().limitedParallelism(1);

    /**
     * Sets the alarm for the next due reminder, or removes it when none is due, in the background.
     */
    public static void reschedule(Context context) {
        final Context appContext = context.getApplicationContext();
        BuildersKt.launch(GlobalScope.INSTANCE, scheduling, CoroutineStart.DEFAULT,
                (scope, continuation) -> new SmartReminderScheduler(appContext).schedule(continuation));
    }

    public static void waitUntil(ZonedDateTime time) {
        nextReminderTime = time;
    }

    /**
     * The broadcast to this receiver that the reminder alarm sends, with the reminder's id and
     * bundle when one is given.
     */
    public static PendingIntent buildPendingIntent(Context context, ReminderData d) {
        Intent intent = new Intent(context, SmartReminder.class);
        if (d != null) {
            intent.putExtra("com.sybemex.jiffy.id", d.getLogLabel());
            Bundle bundle = d.getReminderData();
            if (bundle != null) {
                intent.putExtra("com.sybemex.jiffy.bundle", bundle);
            }
        }
        // Request code 0 with FLAG_UPDATE_CURRENT means every call reuses one PendingIntent and
        // replaces its extras.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
