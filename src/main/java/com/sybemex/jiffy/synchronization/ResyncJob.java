/*
 * Schedules, cancels and runs a one-off network task that triggers a data sync. SyncSettings keeps
 * a "resync pending" flag in step with the task. Scheduling sets the flag. Cancelling clears it.
 * When the task runs, it clears the flag and asks SyncerService for a sync.
 */
package com.sybemex.jiffy.synchronization;

import android.content.Context;

import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.GcmTaskService;
import com.google.android.gms.gcm.TaskParams;
import com.sybemex.jiffy.settings.SyncSettings;

public class ResyncJob extends GcmTaskService {
    private static final String TAG = ResyncJob.class.getSimpleName();

    public static void scheduleResync(Context context) {
        // The flag is set before the null check, so it reads pending even when no task manager is
        // available and nothing is scheduled.
        SyncSettings.setResyncPending(true);
        GcmNetworkManager taskManager = GcmNetworkManager.getInstance(context);
        if (taskManager != null) {
            // The tag "resyncOnNetwork" must match the tag used in cancelResync, or the cancel
            // will not find this task.
            taskManager.schedule(new com.google.android.gms.gcm.h().a(ResyncJob.class)
                    .a("resyncOnNetwork")
                    .a(1L)
                    .b()
                    .a(0)
                    .c()
                    .a().e());
        }
    }

    public static void cancelResync(Context context) {
        SyncSettings.setResyncPending(false);
        GcmNetworkManager taskManager = GcmNetworkManager.getInstance(context.getApplicationContext());
        // Takes the application context here, while scheduleResync passes the given context
        // directly.
        taskManager.cancelTask("resyncOnNetwork", ResyncJob.class);
    }

    @Override
    public final int onRunTask(TaskParams taskParams) {
        // The flag is cleared before the sync request, so a resync scheduled during the sync sets
        // it again.
        SyncSettings.setResyncPending(false);
        SyncerService.requestSync(getApplicationContext());
        return GcmNetworkManager.RESULT_SUCCESS;
    }
}
