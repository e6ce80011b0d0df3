/*
 * Robolectric tests of the app's broadcast receivers that start and stop timers. The Before method
 * stores a fresh project for each test. send targets the app's package and drains the main looper,
 * so a receiver has handled each intent before the repository is read. START_TIME_ENTRY saves a
 * complete entry when start, stop and note are given, and starts a running timer when only the
 * owner is given. StartEntry and StopCurrentProject start and stop a timer. An unknown owner,
 * followed by a stop, leaves the entry count unchanged.
 */
package com.sybemex.jiffy;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.UUID;

import app.di.AppContainer;
import app.model3.RoomTimeEntry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TrackingReceiverTest {
    private Context context;
    private UUID projectId;

    @Before
    public void saveOwners() {
        Host.start();
        context = RuntimeEnvironment.getApplication();
        projectId = TrackingData.saveProject("Project");
    }

    private void send(Intent intent) {
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startTimeEntryFromAnotherAppSavesTheEntryWithStartStopAndNote() {
        // Start and stop are epoch milliseconds: 1,000,000 to 4,600,000 spans 3,600,000 ms, one
        // hour, and both must be stored exactly as sent.
        send(new Intent("com.sybemex.jiffy.action.START_TIME_ENTRY")
                .putExtra("com.sybemex.jiffy.extra.TIME_OWNER_ID", projectId.toString())
                .putExtra("com.sybemex.jiffy.extra.START_TIME", 1_000_000L)
                .putExtra("com.sybemex.jiffy.extra.STOP_TIME", 4_600_000L)
                .putExtra("com.sybemex.jiffy.extra.EXTRA_NOTE", "from outside"));
        RoomTimeEntry entry = TrackingData.await(() -> {
            List<RoomTimeEntry> all = AppContainer.getTimeEntryRepo().getEntriesForOwner(projectId);
            // The project is new to this test, so its first entry is the one just sent; await
            // polls until the list is not empty.
            return all.isEmpty() ? null : all.get(0);
        }, true);
        assertNotNull(entry);
        assertEquals(1_000_000L, entry.startTime.instant.toEpochMilli());
        assertEquals(4_600_000L, entry.stopTime.instant.toEpochMilli());
        assertEquals("from outside", entry.note);
    }

    @Test
    public void startTimeEntryFromAnotherAppWithOnlyTheOwnerStartsItRunning() {
        send(new Intent("com.sybemex.jiffy.action.START_TIME_ENTRY")
                .putExtra("com.sybemex.jiffy.extra.TIME_OWNER_ID", projectId.toString()));
        RoomTimeEntry running = TrackingData.running();
        assertEquals(projectId, running.ownerId);
        // With only the owner given, the entry is stored open with no stop time.
        assertNull(running.stopTime);
    }

    @Test
    public void startEntryThenStopCurrentProjectStartsAndStopsTheOwner() {
        send(new Intent("com.sybemex.jiffy.StartEntry").putExtra("com.sybemex.jiffy.EXTRA_OWNER_ID", projectId.toString()));
        RoomTimeEntry running = TrackingData.running();
        assertNotNull(running);
        assertEquals(projectId, running.ownerId);

        // The start moves ten minutes back so the stop lands after it, as TrackingData.stopped
        // checks.
        TrackingData.runTenMinutes(running);
        send(new Intent("com.sybemex.jiffy.StopCurrentProject"));
        assertNull(TrackingData.await(() -> AppContainer.getTimeEntryRepo().getEarliestActive(), false));
        TrackingData.stopped(running.id);
    }

    @Test
    public void anUnknownOwnerOrAStopWithNothingRunningSavesNothing() {
        // The count is taken first, so entries left in the shared database by earlier tests don't
        // affect the comparison.
        int before = AppContainer.getTimeEntryRepo().countEntries();
        send(new Intent("com.sybemex.jiffy.action.START_TIME_ENTRY")
                .putExtra("com.sybemex.jiffy.extra.TIME_OWNER_ID", UUID.randomUUID().toString())
                .putExtra("com.sybemex.jiffy.extra.EXTRA_NOTE", ""));
        send(new Intent("com.sybemex.jiffy.StopCurrentProject"));
        // idleFor runs the main looper for another 500 ms, so delayed posts are handled before the
        // count is compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(before, AppContainer.getTimeEntryRepo().countEntries());
    }
}
