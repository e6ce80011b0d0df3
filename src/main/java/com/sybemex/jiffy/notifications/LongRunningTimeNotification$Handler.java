/*
 * Handles broadcasts from the long-running time notification. It switches on the integer
 * "action_id" extra. Action 0 marks the notification dismissed for the owner in "time_owner_id".
 * Action 1 collapses the system shade and opens the main activity with a "stopAt" function
 * request.
 */
package com.sybemex.jiffy.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sybemex.jiffy.MainActivityNew;

public class LongRunningTimeNotification$Handler extends BroadcastReceiver {
    private static final String TAG = LongRunningTimeNotification$Handler.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing "action_id" extra defaults to 0, so an intent without it is treated as a
        // dismiss.
        int actionId = intent.getIntExtra("action_id", 0);
        switch (actionId) {
            case 0:
                LongRunningTimeNotification.dismissNotification(context, intent.getStringExtra("time_owner_id"));
                break;
            case 1:
                // Hide the notification center and the notification shade
                Intent closeDialogsIntent = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                context.sendBroadcast(closeDialogsIntent);
                // The extras tell the activity which function to run and where the request came
                // from.
                final Intent startAtIntent = new Intent(context, MainActivityNew.class);
                startAtIntent.putExtra("function", "stopAt");
                startAtIntent.putExtra("com.sybemex.jiffy.EXTRA_SOURCE", "Long Running Notification");
                // A receiver context has no activity task of its own, so starting an activity from
                // it needs FLAG_ACTIVITY_NEW_TASK.
                startAtIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(startAtIntent);
                break;
            default:
                break;
        }
    }
}
