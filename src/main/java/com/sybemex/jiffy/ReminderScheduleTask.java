package com.sybemex.jiffy;

import android.content.Context;
import android.os.AsyncTask;

import java.util.Calendar;

/**
 * Finds the next reminder time off the main thread, then sets the reminder alarm for it. When no
 * day with work time lies ahead, no alarm is set.
 */
public class ReminderScheduleTask extends AsyncTask<Void, Void, Calendar> {
    private final Context context;

    public ReminderScheduleTask(Context context) {
        this.context = context;
    }

    @Override
    protected Calendar doInBackground(Void... params) {
        return SmartReminderHandler.nextReminderTime();
    }

    @Override
    protected void onPostExecute(Calendar next) {
        if (next != null) {
            SmartReminderHandler.setupTimedNotification(context, next, next.getTimeInMillis());
        }
    }
}
