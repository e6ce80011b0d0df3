/*
 * Keeps a local time-entry store in step with a paired wearable. onStartCommand takes either an
 * owner list (action "owners") or a single current entry from the intent extras, applies it on
 * AsyncTask's serial executor while holding a one-minute partial wake lock, and then stops the
 * service for that start ID. onDataChanged copies the incoming data events, blocks to connect to
 * the Wearable API, and merges each changed item under "/timeEntry/" into the store. For each such
 * item it refreshes the entry widget, republishes the values at "/currentTimeEntry" and sends the
 * node a "/timeEntryConsumed" message.
 */
package com.sybemex.jiffy.wear;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.PowerManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;
import com.sybemex.jiffy.data.TimeEntry;
import com.sybemex.jiffy.data.TimeOwner;
import com.sybemex.jiffy.data.TimeEntryStore;
import com.sybemex.jiffy.helpers.EntryWidgetUpdater;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import nu.tortevio.jiffywearmediator.WearTimeEntry;
import nu.tortevio.jiffywearmediator.WearTimeOwner;

public class WearService extends WearableListenerService {
    private static final String TAG = WearService.class.getSimpleName();
    /**
     * Created on the first start command and reused by later ones; each acquire carries its own
     * one-minute timeout.
     */
    PowerManager.WakeLock wakeLock = null;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if( wakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "syncService");
            // with reference counting (the default) every acquire is counted separately
            wakeLock.setReferenceCounted(true);
        }
        // Acquire it just before we spawn the AsyncTask
        wakeLock.acquire(TimeUnit.MINUTES.toMillis(1));

        // Only the exact action "owners" takes the owner path; any other action, including none,
        // is read as a single time entry.
        if("owners".equals(intent.getAction())) {
            final ArrayList<WearTimeOwner> owners = intent.getParcelableArrayListExtra("owners");
            // stopSelf(startId) stops the service only if startId is the most recent one, so a
            // task that ends early cannot stop the service while a later intent is still queued.
            final int startIdF = startId;
            // The serial executor runs tasks one at a time in submission order, so work from
            // successive intents never interleaves.
            Executor serialExecutor = AsyncTask.SERIAL_EXECUTOR;
            serialExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    TimeOwner owner;
                    try {
                        // Each owner is deleted if present and then constructed again from the
                        // wearable's id, colour, title, hidden and on fields. An exception ends
                        // the loop, and owners handled before it keep their new values.
                        for (WearTimeOwner wearOwner : owners) {
                            owner = TimeEntryStore.getTimeOwner(wearOwner.id);
                            if (owner != null) owner.delete();
                            new TimeOwner(wearOwner.id, wearOwner.color, wearOwner.title, wearOwner.isHidden, wearOwner.on);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Runs whether or not the update threw, so a failed task still releases
                        // its start ID.
                        stopSelf(startIdF);
                    }
                }
            });
        } else {
            final WearTimeEntry currentTimeEntry = intent.getParcelableExtra("currentTimeEntry");
            final int startIdF = startId;
            Executor serialExecutor = AsyncTask.SERIAL_EXECUTOR;
            serialExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // An unknown id gets a new entry for the owner named in the parcel. A
                        // known id keeps its entry, and only lastChanged, start and stop times are
                        // overwritten.
                        TimeEntry entry = TimeEntryStore.getTimeEntry(currentTimeEntry.id);
                        if (entry==null) {
                            TimeOwner owner = TimeEntryStore.getTimeOwner(currentTimeEntry.owner);
                            entry = new TimeEntry(owner);
                        }
                        entry.setLastChanged(currentTimeEntry.lastChanged);
                        entry.setStartTime(currentTimeEntry.startTime);
                        entry.setStopTime(currentTimeEntry.stopTime);
                        EntryWidgetUpdater.update(WearService.this, entry);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        stopSelf(startIdF);
                    }
                }
            });
        }

        // If the process dies before stopSelf, the system restarts the service and delivers the
        // same intent again.
        return START_REDELIVER_INTENT;
    }

    @Override
    public final void onDataChanged(DataEventBuffer dataEvents) {
        super.onDataChanged(dataEvents);
        ArrayList<DataEvent> events = new ArrayList<>();

        // Events in the buffer are valid only during this callback, so frozen copies are taken
        // before the blocking connect and the loop below.
        for(DataEvent evt : dataEvents) events.add(evt.freeze());

        GoogleApiClient mClient = new GoogleApiClient.Builder(this)
                .addApi(Wearable.API)
                .build();
        // Waits up to 30 seconds. On failure no events are handled, but the client is still
        // disconnected at the end.
        ConnectionResult result = mClient.blockingConnect(30, TimeUnit.SECONDS);

        if(result.isSuccess()) {
            for (DataEvent event : events) {
                // Only changed items are handled; deletions are ignored.
                if (event.getType() == DataEvent.TYPE_CHANGED) {
                    DataItem item = event.getDataItem();
                    if (item.getUri().getPath().startsWith("/timeEntry/")) {
                        if (item==null) throw new IllegalStateException("provided dataItem is null");
                        DataMapItem dataMap = new DataMapItem(item);

                        WearTimeEntry updatedTimeEntry = new WearTimeEntry(dataMap.a);
                        new StringBuilder("item received ").append(updatedTimeEntry.toString());
                        item.getUri().getHost();
                        updatedTimeEntry.toString();
                        // Same merge as the current-entry path of onStartCommand: look up by id,
                        // otherwise build a new entry for the given owner, then copy the three
                        // times.
                        TimeEntry entry = TimeEntryStore.getTimeEntry(updatedTimeEntry.id);
                        if (entry==null) {
                            TimeOwner owner = TimeEntryStore.getTimeOwner(updatedTimeEntry.owner);
                            entry = new TimeEntry(owner);
                        }
                        entry.setLastChanged(updatedTimeEntry.lastChanged);
                        entry.setStartTime(updatedTimeEntry.startTime);
                        entry.setStopTime(updatedTimeEntry.stopTime);
                        EntryWidgetUpdater.update(this, entry);

                        // Writes the received entry to the fixed path "/currentTimeEntry", with id
                        // and owner stored as strings and the three times under their own keys.
                        PutDataMapRequest request = new PutDataMapRequest(PutDataRequest.a("/currentTimeEntry"));
                        DataMap map = request.a;
                        if (map == null) map = new DataMap();

                        map.putString("id", updatedTimeEntry.id.toString());
                        map.putString("owner", updatedTimeEntry.owner.toString());
                        map.a("startTime", updatedTimeEntry.startTime);
                        map.a("stopTime", updatedTimeEntry.stopTime);
                        map.a("lastChanged", updatedTimeEntry.lastChanged);
                        new StringBuilder("updating current with ").append(updatedTimeEntry.toString());
                        DataApi dataClient = Wearable.DataApi;
                        PutDataRequest dataRequest = request.asPutDataRequest();
                        dataRequest.e_3 = 0L;
                        // await() blocks this callback thread until the put completes.
                        DataApi.DataItemResult putDataItemResult = dataClient.putDataItem(mClient, dataRequest).await();
                        String uri = putDataItemResult.a().j;

                        try {
                            // The payload is the received item's URI in UTF-8. The URI host names
                            // the node that wrote the item, so the acknowledgement goes back to
                            // that node.
                            byte[] bytes = item.getUri().toString().getBytes("UTF-8");
                            Wearable.MessageApi.sendMessage(mClient, item.getUri().getHost(), "/timeEntryConsumed", bytes );
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (event.getType() == DataEvent.TYPE_DELETED) {
                    // deleted items need no handling
                }
            }
        }
        // Reached after all events, and also when the connection failed.
        mClient.disconnect();
    }

}
