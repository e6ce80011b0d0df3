/*
 * Robolectric test that the paused notification of a stopped timer is cleared by a scheduled job.
 * A timer is started by broadcast, and RunningTimeService runs for it. The timer is then stopped
 * and the service runs again, which leaves notification 133 and a pending job 399925407. The test
 * then builds RemoveRunningNotificationService and calls onStartJob directly, with parameters made
 * from that pending job, instead of waiting for the scheduler.
 */
package com.sybemex.jiffy;

import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.PersistableBundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.UUID;

import app.di.AppContainer;
import app.model3.RoomTimeEntry;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TrackingNotificationRemoverTest {

    /** The parameters the job scheduler hands to the job when it runs. */
    private static JobParameters paramsOf(JobInfo job) {
        // JobParameters has no public constructor, so it is built by reflection. The thirteen
        // arguments must match the constructor of the platform level the test runs on, or
        // callConstructor fails. Only the job id and its extras carry values; the rest are null, 0
        // or false.
        return ReflectionHelpers.callConstructor(JobParameters.class,
                ClassParameter.from(android.os.IBinder.class, null),
                ClassParameter.from(String.class, null),
                ClassParameter.from(int.class, job.getId()),
                ClassParameter.from(PersistableBundle.class, job.getExtras()),
                ClassParameter.from(android.os.Bundle.class, null),
                ClassParameter.from(android.content.ClipData.class, null),
                ClassParameter.from(int.class, 0),
                ClassParameter.from(boolean.class, false),
                ClassParameter.from(boolean.class, false),
                ClassParameter.from(boolean.class, false),
                ClassParameter.from(android.net.Uri[].class, null),
                ClassParameter.from(String[].class, null),
                ClassParameter.from(android.net.Network.class, null));
    }

    @Test
    public void theRemoverJobClearsThePausedNotification() {
        Host.start();
        Context context = RuntimeEnvironment.getApplication();
        UUID projectId = TrackingData.saveProject("Paused project");
        context.sendBroadcast(new Intent("com.sybemex.jiffy.StartEntry").setPackage(context.getPackageName())
                .putExtra("com.sybemex.jiffy.EXTRA_OWNER_ID", projectId.toString()));
        RoomTimeEntry running = TrackingData.running();
        // create() followed by startCommand(0, 1) runs onStartCommand with no flags and start id
        // 1, for the running entry's id.
        ServiceController<RunningTimeService> service = Robolectric.buildService(RunningTimeService.class,
                new Intent(context, RunningTimeService.class).putExtra("id", running.id.toString())).create().startCommand(0, 1);

        // The start moves ten minutes back so the stop lands after it.
        TrackingData.runTenMinutes(running);
        context.sendBroadcast(new Intent("com.sybemex.jiffy.StopCurrentProject").setPackage(context.getPackageName()));
        assertNull(TrackingData.await(() -> AppContainer.getTimeEntryRepo().getEarliestActive(), false));
        // The second start command, id 2, runs after the entry is stopped, and notification 133 is
        // still posted afterwards.
        service.startCommand(0, 2);
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        assertNotNull(shadowOf(manager).getNotification(133));

        // The job the service scheduled is read back, and its extras reach onStartJob through
        // paramsOf.
        JobInfo job = context.getSystemService(JobScheduler.class).getPendingJob(399925407);
        RemoveRunningNotificationService remover = Robolectric.buildService(RemoveRunningNotificationService.class).create().get();
        // By the JobService contract, false from onStartJob means the work is done and nothing
        // stays pending. The notification is gone afterwards.
        assertFalse(remover.onStartJob(paramsOf(job)));
        assertNull(shadowOf(manager).getNotification(133));
    }
}
