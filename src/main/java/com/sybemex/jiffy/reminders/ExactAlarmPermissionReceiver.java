/*
 * Reacts to the system broadcast sent when the app's exact-alarm permission changes by logging a
 * fixed message and asking SmartReminder to set its reminder alarm again.
 */
package com.sybemex.jiffy.reminders;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Objects;

import unnamed.IndexLogger;

public final class ExactAlarmPermissionReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Objects.equals tolerates a null action, and any other action is ignored.
        if (Objects.equals(action, "android.app.action.SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED")) {
            IndexLogger.log("SmartReminder", "<release mode>");
            // Sets the reminder alarm again, as the reminder notification actions do.
            SmartReminder.reschedule(context);
        }
    }
}
