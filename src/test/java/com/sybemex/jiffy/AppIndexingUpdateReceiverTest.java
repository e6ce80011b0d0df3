/*
 * Robolectric test of app indexing. An update-index broadcast schedules a job for
 * AppIndexingUpdateService, and running that service's work then indexes only the active owners.
 */
package com.sybemex.jiffy;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.appindexing.FirebaseAppIndex;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.model2.Project;
import app.ui2.TimerActionReceiver;
import com.sybemex.jiffy.mediate.JUID;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppIndexingUpdateReceiverTest {

    @After
    public void settle() {
        EditOwnerActivityTest.settleBackground();
    }

    @Test
    public void anIndexUpdateIndexesTheActiveOwners() {
        Host.start();
        Context context = RuntimeEnvironment.getApplication();
        // The third argument leaves an owner out of the index: Old, saved with true, is the one
        // owner absent from the expected URLs.
        Project acme = ProjectManagementActivityTest.save(JUID.nullUUID, "Acme", false);
        Project web = ProjectManagementActivityTest.save(acme.getUuid(), "Web", false);
        ProjectManagementActivityTest.save(acme.getUuid(), "Old", true);

        context.sendBroadcast(new Intent("com.google.firebase.appindexing.UPDATE_INDEX"));
        // The idle lets the receiver run and schedule its job before the scheduler is asked for
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        JobScheduler scheduler = context.getSystemService(JobScheduler.class);
        JobInfo job = scheduler.getPendingJob(AppIndexingUpdateService.jobId);
        assertEquals(AppIndexingUpdateService.class.getName(), job.getService().getClassName());

        // onHandleWork is called directly, so the indexing runs on the test thread.
        Robolectric.buildService(AppIndexingUpdateService.class).create().get().onHandleWork(new Intent());

        List<String> urls = new ArrayList<>(FirebaseAppIndex.getInstance(context).things.keySet());
        // The list comparison is order-sensitive: the customer's URL must come before its
        // project's.
        assertEquals(List.of(TimerActionReceiver.entryUrl(acme), TimerActionReceiver.entryUrl(web)), urls);
    }
}
