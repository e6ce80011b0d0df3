package app.ui2;

import android.app.Application;
import android.content.Context;
import android.util.SparseArray;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.sybemex.jiffy.AutoBackupWorker;

import java.util.LinkedHashSet;
import java.util.concurrent.TimeUnit;

import app.backup.BackupProvider;
import app.backup.EmptyBackupProvider;
import app.helpers.SmartReminderHelper;
import app.util.Log2;

public abstract class AutoBackupApplication extends Application {
    static {
        new ReloadReceiver();
        new SparseArray<>();
    }

    /**
     * Schedules the daily backup work, or cancels it when the provider is an EmptyBackupProvider;
     * forceScheduling selects the update path over the unique-name enqueue.
     */
    public static void scheduleAutoBackup(Context context, Boolean forceScheduling) {
        final BackupProvider provider = SmartReminderHelper.getBackupProvider(context.getApplicationContext());
        final WorkManager manager = WorkManager.getInstance(context);
        // cancelAllWork clears every job of this manager, not just the backup work.
        if (provider instanceof EmptyBackupProvider) {
            Log2.info("autobackup", "NullProvider, do not setup/remove autobackup");
            manager.cancelAllWork();
            return;
        }

        Log2.info("autobackup", "Setting up autobackup for " + SmartReminderHelper.describeProvider(provider) + " force:" + forceScheduling);

        // Daily; the flex period is the whole day. The work waits for charging, an idle device
        // and a network that is not roaming.
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(AutoBackupWorker.class, 1, TimeUnit.DAYS)
                .setConstraints(new Constraints(NetworkType.NOT_ROAMING, true, true, false, false, -1L, -1L, new LinkedHashSet<>()))
                .addTag("backup")
                .addTag("daily")
                .build();

        // The fixed name "autobackup" makes repeated calls target one unique work chain. Forced
        // scheduling updates that work; otherwise existing work is kept.
        manager.enqueueUniquePeriodicWork("autobackup",
                forceScheduling ? ExistingPeriodicWorkPolicy.UPDATE : ExistingPeriodicWorkPolicy.KEEP, request);
    }
}
