/*
 * Feeds MobileService the intents and data-layer events that a paired watch sends, and checks the
 * stored results through AppContainer's repositories. Before each test the host is started and one
 * project is saved. start() delivers an intent through Robolectric's service controller and then
 * blocks until the serial AsyncTask executor drains. The data-item test calls onDataChanged from
 * its own thread, with an event buffer built by WatchEvents. Entries keep the id the watch gave
 * them, so the start and the stop of one WearTimeEntry end in a single stored row.
 */
package com.sybemex.jiffy.wear;

import android.content.Intent;
import android.os.AsyncTask;
import android.net.Uri;

import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.Wearable;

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
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import app.di.AppContainer;
import app.model2.Project;
import app.model3.RoomTimeEntry;
import nu.tortevio.jiffywearmediator.WearOwner;
import nu.tortevio.jiffywearmediator.WearTimeEntry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The watch's start commands and entries to MobileService, as the wear mediator and the data layer send them. */
@RunWith(RobolectricTestRunner.class)
public class MobileServiceTest {
    /**
     * Id of the project saved before each test; the watch's entries and owners point at it.
     */
    private UUID projectId;

    @Before
    public void saveOwner() {
        Host.start();
        projectId = TrackingData.saveProject("Project");
    }

    private void start(Intent intent, int startId) throws InterruptedException {
        intent.setClass(RuntimeEnvironment.getApplication(), MobileService.class);
        // create() runs onCreate and startCommand(0, startId) runs onStartCommand, both on the
        // test's main thread; startId numbers each delivery.
        Robolectric.buildService(MobileService.class, intent).create().startCommand(0, startId);
        // The sync tasks run one at a time in order, so once this one has run the service's has too.
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        // The wait is capped at ten seconds; the asserts that follow show whether the sync ran.
        done.await(10, TimeUnit.SECONDS);
    }

    @Test
    public void theWatchStartsThenStopsAnOwnerInOneEntry() throws InterruptedException {
        WearTimeEntry wte = new WearTimeEntry();
        wte.ownerId = projectId;
        wte.startTime = Instant.parse("2024-03-04T09:00:00Z").toEpochMilli();
        // Under the currentTimeEntry extra, an entry with no stop time starts a timer for its
        // owner.
        start(new Intent().putExtra("currentTimeEntry", wte), 1);
        RoomTimeEntry running = TrackingData.running();
        // The running entry keeps the id the watch generated.
        assertEquals(wte.id, running.id);
        assertEquals(projectId, running.ownerId);
        assertEquals(wte.startTime, running.startTime.instant.toEpochMilli());

        // The same object is sent again with a stop time, start plus 30 minutes, to stop that same
        // entry.
        wte.stopTime = wte.startTime + Duration.ofMinutes(30).toMillis();
        start(new Intent().putExtra("currentTimeEntry", wte), 2);
        assertNull(TrackingData.await(() -> AppContainer.getTimeEntryRepo().getEarliestActive(), false));
        assertEquals(wte.stopTime, TrackingData.stopped(wte.id).stopTime.instant.toEpochMilli());
        // A single row for the owner shows that the stop updated the started entry and did not add
        // a second one.
        assertEquals(1, AppContainer.getTimeEntryRepo().getEntriesForOwner(projectId).size());
    }

    @Test
    public void theWatchsOwnersReplaceTheStoredOnes() throws InterruptedException {
        Project stored = AppContainer.getSettingsViewModel().getTimerById(projectId);
        WearOwner owner = new WearOwner();
        owner.id = projectId;
        // ownerId carries the stored parent's id, so the renamed project keeps its place under its
        // customer.
        owner.ownerId = stored.parentUuid;
        owner.name = "Renamed on the watch";
        owner.status = 1;
        ArrayList<WearOwner> owners = new ArrayList<>();
        owners.add(owner);
        // Both the intent's action and its extra key are owners.
        start(new Intent("owners").putParcelableArrayListExtra("owners", owners), 1);
        Host.await(() -> owner.name.equals(AppContainer.getSettingsViewModel().getTimerById(projectId).name));
        Project renamed = AppContainer.getSettingsViewModel().getTimerById(projectId);
        assertEquals(owner.name, renamed.name);
        // The owner object sets no colour, so the stored colour must survive the replacement.
        assertEquals(stored.getColor(), renamed.getColor());
    }

    @Test
    public void anEntryMadeOnTheWatchIsStoredFromItsDataItem() throws Exception {
        WearTimeEntry wte = new WearTimeEntry();
        wte.ownerId = projectId;
        wte.startTime = Instant.parse("2024-03-05T09:00:00Z").toEpochMilli();
        wte.stopTime = wte.startTime + Duration.ofMinutes(45).toMillis();
        // The item pairs a timeEntry path ending in the entry's id with the entry's DataMap bytes,
        // the form the service reads from the data layer.
        DataItem item = new Wearable.LocalItem(Uri.parse("wear://watch/timeEntry/" + wte.id), wte.toDataMap(new DataMap()).toByteArray());
        // A minimal event that reports a change of that item; freeze returns the event itself.
        DataEvent changed = new DataEvent() {
            @Override public DataItem getDataItem() { return item; }
            @Override public int getType() { return DataEvent.TYPE_CHANGED; }
            @Override public DataEvent freeze() { return this; }
            @Override public boolean isDataValid() { return true; }
        };
        WatchEvents events = WatchEvents.of(changed);
        MobileService service = Robolectric.buildService(MobileService.class).create().get();
        // The data layer calls back off the main thread, which keeps running meanwhile.
        Future<?> delivered = Executors.newSingleThreadExecutor().submit(() -> service.onDataChanged(events));
        Host.await(delivered::isDone);
        // get rethrows anything that onDataChanged threw, which fails the test.
        delivered.get(1, TimeUnit.SECONDS);
        TrackingData.await(() -> AppContainer.getTimeEntryRepo().getEntry(wte.id), true);
        // The entry made on the watch arrives already stopped, with both of its times kept.
        RoomTimeEntry stored = TrackingData.stopped(wte.id);
        assertEquals(projectId, stored.ownerId);
        assertEquals(wte.startTime, stored.startTime.instant.toEpochMilli());
        assertEquals(wte.stopTime, stored.stopTime.instant.toEpochMilli());
    }

    /**
     * The events as the data layer hands them over. The served buffer reads a DataHolder, a class
     * whose bytecode a JVM refuses to load, so the buffer is made without running its constructor.
     */
    private static class WatchEvents extends DataEventBuffer {
        /**
         * Filled only by of(), because the constructor is never run.
         */
        private List<DataEvent> events;

        private WatchEvents() {
            // Never called: of() creates instances without running any constructor.
            super(null);
        }

        static WatchEvents of(DataEvent... events) throws Exception {
            // The Unsafe singleton is reached by reflection; its allocateInstance returns a
            // WatchEvents with all fields at their defaults.
            Field field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            field.setAccessible(true);
            Object unsafe = field.get(null);
            WatchEvents buffer = (WatchEvents) unsafe.getClass()
                    .getMethod("allocateInstance", Class.class).invoke(unsafe, WatchEvents.class);
            buffer.events = Arrays.asList(events);
            return buffer;
        }

        @Override
        public Iterator<DataEvent> iterator() {
            return events.iterator();
        }
    }
}
