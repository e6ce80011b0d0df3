/*
 * Robolectric test that choosing the sdcard backup provider schedules the unique autobackup work.
 * It then checks that running that work's worker writes exactly one backup file to the Downloads
 * folder.
 */
package com.sybemex.jiffy;

import android.content.Context;
import android.os.Environment;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import unnamed.BackupSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AutoBackupWorkerTest {

    @Test
    public void choosingALocalProviderSchedulesTheDailyBackupWhichWritesABackupFile() throws Exception {
        Host.start();
        Context context = RuntimeEnvironment.getApplication();
        new BackupSettings(context).setProvider("sdcard");

        WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
        // get blocks on the future. Exactly one request must be queued under the unique name, and
        // it must be tagged with the worker's class name.
        List<WorkInfo> scheduled = workManager.getWorkInfosForUniqueWork("autobackup").get();
        assertEquals(1, scheduled.size());
        assertTrue(scheduled.get(0).getTags().contains(AutoBackupWorker.class.getName()));

        // WorkManager runs the scheduled request's worker as its processor would.
        WorkerParameters parameters = new WorkerParameters(scheduled.get(0).getId(), Data.EMPTY, scheduled.get(0).getTags(),
                new WorkerParameters.RuntimeExtras(), 0, 0, workManager.getConfiguration().getExecutor(), workManager.getWorkTaskExecutor(),
                workManager.getConfiguration().getWorkerFactory(), null, null);
        // The factory builds the worker by class name and falls back to reflection if no custom
        // factory creates it.
        ListenableWorker worker = workManager.getConfiguration().getWorkerFactory()
                .createWorkerWithDefaultFallback(context, AutoBackupWorker.class.getName(), parameters);
        // doWork runs synchronously on the test thread.
        ListenableWorker.Result result = ((AutoBackupWorker) worker).doWork();

        assertEquals(ListenableWorker.Result.success(), result);
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "jiffy/backup");
        String[] backups = folder.list();
        assertEquals(1, backups.length);
        // The file name must match jiffy-, any text, a dash, digits and .json. The name itself
        // serves as the failure message.
        assertTrue(backups[0], backups[0].matches("jiffy-.+-\\d+\\.json"));
    }
}
