package com.sybemex.jiffy.wear;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import com.sybemex.jiffy.Host;
import com.sybemex.jiffy.TrackingData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.di.AppContainer;
import app.model2.Project;
import app.model3.RoomTimeEntry;
import nu.tortevio.jiffywearmediator.WearOwner;
import nu.tortevio.jiffywearmediator.WearTimeEntry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The watch's start commands to MobileService, as the wear mediator sends them. */
@RunWith(RobolectricTestRunner.class)
public class MobileServiceTest {
    private UUID projectId;

    @Before
    public void saveOwner() {
        Host.start();
        projectId = TrackingData.saveProject("Project");
    }

    private void start(Intent intent, int startId) throws InterruptedException {
        intent.setClass(RuntimeEnvironment.getApplication(), MobileService.class);
        Robolectric.buildService(MobileService.class, intent).create().startCommand(0, startId);
        // The sync tasks run one at a time in order, so once this one has run the service's has too.
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        done.await(10, TimeUnit.SECONDS);
    }

    @Test
    public void theWatchStartsThenStopsAnOwnerInOneEntry() throws InterruptedException {
        WearTimeEntry wte = new WearTimeEntry();
        wte.ownerId = projectId;
        wte.startTime = Instant.parse("2024-03-04T09:00:00Z").toEpochMilli();
        start(new Intent().putExtra("currentTimeEntry", wte), 1);
        RoomTimeEntry running = TrackingData.running();
        assertEquals(wte.id, running.id);
        assertEquals(projectId, running.ownerId);
        assertEquals(wte.startTime, running.startTime.instant.toEpochMilli());

        wte.stopTime = wte.startTime + Duration.ofMinutes(30).toMillis();
        start(new Intent().putExtra("currentTimeEntry", wte), 2);
        assertNull(TrackingData.await(() -> AppContainer.getTimeEntryRepo().getEarliestActive(), false));
        assertEquals(wte.stopTime, TrackingData.stopped(wte.id).stopTime.instant.toEpochMilli());
        assertEquals(1, AppContainer.getTimeEntryRepo().getEntriesForOwner(projectId).size());
    }

    @Test
    public void theWatchsOwnersReplaceTheStoredOnes() throws InterruptedException {
        Project stored = AppContainer.getSettingsViewModel().getTimerById(projectId);
        WearOwner owner = new WearOwner();
        owner.id = projectId;
        owner.ownerId = stored.parentUuid;
        owner.name = "Renamed on the watch";
        owner.status = 1;
        ArrayList<WearOwner> owners = new ArrayList<>();
        owners.add(owner);
        start(new Intent("owners").putParcelableArrayListExtra("owners", owners), 1);
        for (int i = 0; i < 100 && !owner.name.equals(AppContainer.getSettingsViewModel().getTimerById(projectId).name); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            java.util.concurrent.locks.LockSupport.parkNanos(10_000_000L);
        }
        Project renamed = AppContainer.getSettingsViewModel().getTimerById(projectId);
        assertEquals(owner.name, renamed.name);
        assertEquals(stored.getColor(), renamed.getColor());
    }
}
