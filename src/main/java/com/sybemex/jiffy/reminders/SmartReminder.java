package com.sybemex.jiffy.reminders;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.List;
import java.util.Objects;

import unnamed.IdleReminder;
import unnamed.PlanReminder;
import unnamed.ReminderListener;
import unnamed.ScheduleReminder;
import unnamed.StartReminder;
import unnamed.StopReminder;
import unnamed.WidgetReminderHelper;
import unnamed.WorkDayReminder;
import unnamed.i01;

/**
 * Lets each reminder handle the received id and remembers the id of the last shown notification.
 */
public final class SmartReminder extends BroadcastReceiver {

    public static String lastId = "";

    public static final WidgetReminderHelper reminderHelper = new WidgetReminderHelper((byte)17);

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Throws NullPointerException if the id extra is missing; the bundle may be null and is
        // passed on as it is.
        String id = Objects.requireNonNull(intent.getStringExtra("com.sybemex.jiffy.id"));
        Bundle bundle = intent.getBundleExtra("com.sybemex.jiffy.bundle");

        final SharedPreferences prefs = context.getSharedPreferences ("SmartReminder", Context.MODE_PRIVATE);
        final ReminderListener[] listeners = new ReminderListener[]{StartReminder.listener, StopReminder.listener, WorkDayReminder.listener, IdleReminder.listener, ScheduleReminder.listener, PlanReminder.listener};
        // Every listener gets the id, even after an earlier one has handled it. Each listener that
        // handles it records it as lastNotificationId.
        for (final ReminderListener listener : (List<ReminderListener>) i01.A(listeners)) {
            if (listener.handle(context, id, bundle)) {
                prefs.edit()
                        .putString("lastNotificationId", id)
                        .apply();
            }
        }

        // Rescheduling happens after every broadcast, whether or not a listener handled it.
        WidgetReminderHelper.reschedule(context);
    }
}
