package app.ui2;

import android.app.Application;
import android.content.Context;
import android.util.SparseArray;

import com.sybemex.jiffy.AutoBackupWorker;
import com.sybemex.jiffy.backuprestore.BackupProviderRegistry;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.backup.BackupProvider;
import app.backup.EmptyBackupProvider;
import app.helpers.SmartReminderHelper;
import app.util.Log2;
import core.util.CollectionUtils;
import core.util.Preconditions;
import work.PeriodicRequest;
import work.PeriodicRequestBuilder;
import work.RequestBuilder;
import work.WorkConstraints;
import work.WorkLogger;
import work.impl.BackgroundWorkManager;
import work.impl.EnqueueNewWork;
import work.impl.UpdateUniqueWork;
import work.impl.WorkContinuation;
import work.impl.WorkOperation;
import work.model.WorkSpecification;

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
        final int defValue = BackupProviderRegistry.defaultValue;
        final BackupProvider provider = SmartReminderHelper.getBackupProvider(context.getApplicationContext());
        final BackgroundWorkManager manager = BackgroundWorkManager.getInstance();
        if (manager == null)
            throw new IllegalStateException("WorkManager is not initialized properly.  The most "
                    + "likely cause is that you disabled WorkManagerInitializer in your manifest "
                    + "but forgot to call WorkManager#initialize in your Application#onCreate or a "
                    + "ContentProvider.");
        // cancelAllWork clears every job of this manager, not just the backup work.
        if (provider instanceof EmptyBackupProvider) {
            Log2.info("autobackup", "NullProvider, do not setup/remove autobackup");
            manager.cancelAllWork();
            return;
        }

        Log2.info("autobackup", "Setting up autobackup for " + SmartReminderHelper.describeProvider(provider) + " force:" + forceScheduling);

        // Prevent periodic interval from being lower than minimum interval
        long repeatInterval = TimeUnit.DAYS.toMillis(1);
        RequestBuilder builder = new PeriodicRequestBuilder(AutoBackupWorker.class);
        WorkSpecification spec = builder.workSpec;
        if (repeatInterval < 900000L) {
            WorkLogger.get();
        }
        // The interval is at least 900000 ms (15 minutes); a one-day repeat gives 86400000 ms.
        long interval = repeatInterval < 900000L ? 900000L : repeatInterval;
        // Flex is taken from the same value, so with a one-day repeat it also becomes 86400000 ms.
        long flexInterval = repeatInterval < 900000L ? 900000L : repeatInterval;
        if (interval < 900000L) {
            WorkLogger.get();
        }
        spec.intervalDuration = interval >= 900000L ? interval : 900000L;
        // The flex period lies between five minutes and the interval
        if (flexInterval < 300000L) {
            WorkLogger.get();
        }
        if (flexInterval > spec.intervalDuration) {
            WorkLogger.get();
        }
        // Clamped to between 300000 ms and the interval, so the daily flex stays 86400000 ms.
        spec.flexDuration = Preconditions.coerceIn(flexInterval, 300000L, spec.intervalDuration);

        Set set = CollectionUtils.toSet(new LinkedHashSet<>());
        builder.workSpec.constraints = new WorkConstraints(4, true, true, false, false, -1L, -1L, set);
        Set tags = builder.tags;
        tags.add("backup");
        tags.add("daily");
        PeriodicRequest request = (PeriodicRequest) builder.build();

        // Forced scheduling takes the update path, otherwise the work is enqueued by its unique name
        int policy = forceScheduling ? 3 : 2;

        if (policy == 3) {
            Preconditions.checkParameterNotNull(request, "workRequest");
            WorkOperation op = new WorkOperation();
            EnqueueNewWork enqueueNew = new EnqueueNewWork(request, manager, op);
            // Runs on the manager's serial executor, not on the calling thread.
            manager.taskExecutor.serialExecutor.execute(new UpdateUniqueWork(manager, op, enqueueNew, request));
        } else {
            // Only reached with policy 2, so existingPolicy is always 2.
            int existingPolicy = policy != 2 ? 1 : 2;
            // The fixed name "autobackup" makes repeated calls target one unique work chain.
            new WorkContinuation(manager, "autobackup", existingPolicy, Collections.singletonList(request)).enqueue();
        }
    }
}
