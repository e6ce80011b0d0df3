package com.sybemex.jiffy.reminders;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.IndexLogger;
import unnamed.LogSettings;
import unnamed.SmartReminderAlarmTask;
import unnamed.bn;
import unnamed.cc0;
import unnamed.i01;

public final class ExactAlarmPermissionReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Only the exact-alarm permission change broadcast is handled; any other action is
        // ignored.
        if (i01.b(action, "android.app.action.SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED")) {
            int level = LogSettings.level;
            IndexLogger.log("SmartReminder", "<release mode>");
            // Runs the same SmartReminderAlarmTask that the reminder notification actions run.
            i01.y(3, null, bn.a(cc0.b), new SmartReminderAlarmTask(context, null));
        }
    }
}
