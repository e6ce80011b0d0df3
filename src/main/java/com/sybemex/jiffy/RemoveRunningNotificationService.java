/*
 * A scheduled job that cancels the notifications with ids 133 and 132 unless an entry is still
 * running. It logs the job's "text" extra first. All the work is done inside onStartJob, so the
 * job never stays open afterwards.
 */
package com.sybemex.jiffy;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.BaseBundle;

import androidx.core.app.NotificationManagerCompat;

import unnamed.IndexLogger;
import unnamed.ServiceLocator;
import app.model3.RoomTimeEntry;

public class RemoveRunningNotificationService extends JobService {
    public static final String TAG;

    static {
        TAG = "RemoveRunningNotificationService";
    }

    @Override
    public final boolean onStartJob(JobParameters parameters) {
        String message = "Removing paused notification, " + ((BaseBundle) parameters.getExtras()).getString("text");
        IndexLogger.log(TAG, message);
        ServiceLocator locator = ServiceLocator.instance;
        RoomTimeEntry entry = ServiceLocator.getEntryRepository().getRunningEntry();
        // Returning false tells the scheduler the job has finished, and the notifications
        // stay up while an open-ended entry runs.
        if (entry != null && entry.isRunning()) {
            return false;
        }
        NotificationManagerCompat.from(this).cancel(133);
        NotificationManagerCompat.from(this).cancel(132);
        return false;
    }

    @Override
    public final boolean onStopJob(JobParameters parameters) {
        // Returning false asks the scheduler not to retry the job when it is stopped early.
        return false;
    }
}
