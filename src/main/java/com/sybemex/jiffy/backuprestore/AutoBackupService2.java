/*
 * Performs one scheduled automatic backup as a GcmTaskService task. onRunTask reads the chosen
 * provider name from shared preferences, builds the matching BackupProvider and saves through it.
 * A NotAuthenticatedException fails the task at once and posts a warning notification. Any other
 * exception is rerun in place, then returned as RESULT_RESCHEDULE while a persistent counter in
 * JiffySettings allows it. Only after that does it report a failure with a notification.
 */
package com.sybemex.jiffy.backuprestore;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import android.util.Log;

import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.GcmTaskService;
import com.google.android.gms.gcm.TaskParams;
import com.sybemex.jiffy.Analytics;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.backuprestore.exception.NotAuthenticatedException;
import com.sybemex.jiffy.backuprestore.provider.BackupProvider;
import com.sybemex.jiffy.backuprestore.provider.DropboxBackupProvider;
import com.sybemex.jiffy.backuprestore.provider.GoogleDrive2BackupProvider;
import com.sybemex.jiffy.backuprestore.provider.GoogleDriveBackupProvider;
import com.sybemex.jiffy.backuprestore.provider.SdCardBackupProvider;
import com.sybemex.jiffy.helpers.NotificationHelper;
import com.sybemex.jiffy.preferences.BackupRestorePreference;
import com.sybemex.jiffy.settings.JiffySettings;

public class AutoBackupService2 extends GcmTaskService {
    private static final String TAG = AutoBackupService2.class.getName();
    /**
     * Records the failure in analytics under the current provider name, then posts a warning
     * notification carrying message, with a PendingIntent that targets the BackupRestorePreference
     * screen.
     */
    private static void showBackupError(Context context, String message) {
        Analytics.trackEvent("Maintenance", "Auto backup failed", getBackupProvider(context));
        Intent intent = new Intent(context, BackupRestorePreference.class);
        // The context here belongs to a service, not an activity, so launching an activity from it
        // needs FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 1 with FLAG_UPDATE_CURRENT reuses one pending intent for every error,
        // updating it instead of creating another.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .a(R.drawable.ic_stat_jiffy_warning)
                .a("Backup error, check your settings")
                .a(NotificationHelper.accentColor());
        builder.k = true;
        builder = builder.c(message);

        builder.d = pendingIntent;
        Notification notification = builder.a(true).a();
        // With the fixed id 5, a later error replaces the earlier notification instead of adding a
        // second one.
        NotificationManagerCompat.from(context).notify(5, notification);
    }

    private static String getBackupProvider(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("BackupRestorePrefs", Context.MODE_PRIVATE);
        // Falls back to "sdcard" when no provider was ever stored; the value is matched against
        // the switch keys in onRunTask.
        return sharedPreferences.getString("choosenProvider", "sdcard");
    }

    /**
     * Counts the immediate reruns within one scheduled run. It is set back to 0 before the
     * outermost call returns, so each new run starts with two fresh reruns.
     */
    private int retryCount = 0;

    @Override
    public int onRunTask(TaskParams taskParams) {
        new StringBuilder("onRunTask() called with: taskParams = [").append(taskParams).append("]");

        new StringBuilder("autobackup retry ").append(JiffySettings.getAutoBackupRetries());
        final String backupProvider = getBackupProvider(this);

        Analytics.trackEvent("Maintenance", "Auto backup", backupProvider);
        BackupProvider backup = null;
        switch (backupProvider) {
            case "sdcard":
                backup = new SdCardBackupProvider(this, null);
                break;
            case "googledrive":
                backup = new GoogleDriveBackupProvider(this, null);
                break;
            case "googledrive2":
                backup = new GoogleDrive2BackupProvider(this, null);
                break;
            case "dropbox":
                backup = new DropboxBackupProvider(this, null);
                break;
        }

        int result = GcmNetworkManager.RESULT_SUCCESS;

        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            new StringBuilder("has network ").append(activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting());
            backup.save();
            // A successful save clears the persistent retry counter, so the next failure starts
            // counting from zero.
            JiffySettings.setAutoBackupRetries(0);

            new StringBuilder("Save done ").append(backup.getName());
        } catch (NotAuthenticatedException e) {
            Log.e(TAG, "not authenticated", e);
            Analytics.trackEvent("Auto backup failed", "Not authenticated", getBackupProvider(this));
            Analytics.logException("Autobackup not authenticated", e);
            // Authentication errors skip both retry paths and end the task as a failure.
            result = GcmNetworkManager.RESULT_FAILURE;
            Context baseContext = getBaseContext();
            showBackupError(baseContext, baseContext.getString(R.string.backup_notification_info_auth_error, backup.getName()));
        } catch (Exception e) {
            Log.e(TAG, "unknown error", e);
            Analytics.logException("Autobackup unknown error", e);
            Analytics.logException("Autobackup unknown error cause", e.getCause());

            // Retry right away a couple of times before asking for a reschedule
            if(retryCount < 2) {
                retryCount++;
                // Example: a first failure sets retryCount to 1 and reruns, and a second sets it
                // to 2 and reruns. A third failure falls through, so one scheduled run tries the
                // save three times.
                return onRunTask(taskParams);
            }
            // The JiffySettings counter survives across runs. Values 0 through 9 increment it and
            // ask for a reschedule, so the eleventh consecutive failed run, with the counter
            // already at 10, gets RESULT_FAILURE and a notification.
            int retry = JiffySettings.getAutoBackupRetries();
            if(retry < 10) {
                JiffySettings.setAutoBackupRetries(retry + 1);
                result = GcmNetworkManager.RESULT_RESCHEDULE;
            } else {
                Analytics.trackEvent("Auto backup failed", "Unknown error, fail", getBackupProvider(this));
                result = GcmNetworkManager.RESULT_FAILURE;
                Context baseContext = getBaseContext();
                showBackupError(baseContext, baseContext.getString(R.string.backup_notification_info_unknown_error, backup.getName()));
            }
        }

        retryCount = 0;
        return result;
    }
}
