/*
 * onStartCommand takes a one-minute timed hold on a reference-counted partial wake lock. It then
 * queues either an owners sync or a current-time-entry sync, chosen by the intent action, on
 * AsyncTask's serial executor, so these tasks run one after another. onDataChanged connects a
 * blocking Wearable API client and handles each changed data item under /timeEntry/. For each one
 * it rebuilds a WearTimeEntry, applies it through TimeEntrySyncTask, republishes it as
 * /currentTimeEntry, and sends /timeEntryConsumed with the item URI to the node that wrote it. The
 * client is disconnected on both exit paths.
 */
package com.sybemex.jiffy.wear;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.PowerManager;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.data.FreezableUtils;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import nu.tortevio.jiffywearmediator.WearOwner;
import nu.tortevio.jiffywearmediator.WearTimeEntry;

/**
 * Stores time entries received as data items from the wearable and
 * publishes the current time entry back to it.
 */
public class MobileService extends WearableListenerService {

    /**
     * Created once by acquireWakeLock and reused by later start commands.
     */
    PowerManager.WakeLock wakeLock = null;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The lock is created lazily on the first start, so it exists before the timed acquire
        // below.
        acquireWakeLock();
        // Because the lock counts references, each start adds one hold, and the platform drops
        // that hold after one minute.
        wakeLock.acquire(TimeUnit.MINUTES.toMillis(1));

        // Any action other than "owners" is treated as a current-time-entry update.
        if("owners".equals(intent.getAction())) {
            ArrayList<WearOwner> owners = intent.getParcelableArrayListExtra("owners");
            AsyncTask.SERIAL_EXECUTOR.execute(new OwnersSyncTask(this, owners, startId));
        }
        else {
            WearTimeEntry wte = intent.getParcelableExtra("currentTimeEntry");
            AsyncTask.SERIAL_EXECUTOR.execute(new TimeEntrySyncTask(this, wte, startId));
        }
        // If the process is killed, the system restarts the service and delivers the last intent
        // again.
        return START_REDELIVER_INTENT;
    }

    private void handleOwners(ArrayList<WearOwner> owners, int startId) {

    }

    private void handleTimeEntry(WearTimeEntry wte, int startId) {

    }

    private void acquireWakeLock() {
        if(wakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "syncService");
            wakeLock.setReferenceCounted(true);
        }
    }

    @Override
    public void onDataChanged(DataEventBuffer dataEvents) {
        super.onDataChanged(dataEvents);

        // Frozen copies stay usable after the buffer is released when this callback returns.
        final List<DataEvent> events = FreezableUtils.freezeIterable(dataEvents);

        GoogleApiClient googleApiClient =
                new GoogleApiClient.Builder(this)
                        .addApi(Wearable.API)
                        .build();

        // Blocks for up to 30 seconds; listener callbacks run on a worker thread, which allows a
        // blocking connect.
        ConnectionResult connectionResult =
                googleApiClient.blockingConnect(30, TimeUnit.SECONDS);

        // On failure, the whole batch of events is dropped.
        if (!connectionResult.isSuccess()) {
            Log.d("problem","could not connect");
            googleApiClient.disconnect();
            return;
        }

        for (DataEvent event : events) {
            if (event.getType() == DataEvent.TYPE_CHANGED) {
                // DataItem changed
                DataItem item = event.getDataItem();
                final String path = item.getUri().getPath();
                if (path.startsWith("/timeEntry/")) {
                    final DataMapItem dataMapItem = DataMapItem.fromDataItem(item);
                    WearTimeEntry wte = new WearTimeEntry(dataMapItem.getDataMap());
                    Log.d("trace", "item received " + wte.toString());
                    // The host part of a data item URI is the id of the node that put the item; it
                    // serves as the log tag here and as the message target below.
                    Log.d(item.getUri().getHost(), wte.toString());

                    TimeEntrySyncTask.apply(wte);
                    pushCurrentEntry(wte, googleApiClient);
                    try {
                        // The reply payload is the full item URI encoded as UTF-8 bytes.
                        byte[] uri = item.getUri().toString().getBytes("UTF-8");
                        Wearable.MessageApi.sendMessage(googleApiClient, item.getUri().getHost(), "/timeEntryConsumed", uri);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            } else if (event.getType() == DataEvent.TYPE_DELETED) {
                // DataItem deleted
            }
        }
        googleApiClient.disconnect();
    }

    /**
     * Puts the entry under the fixed /currentTimeEntry path, so it replaces this node's previous
     * item there. setUrgent asks for immediate delivery instead of batched sync, and the result
     * reaches DataPutCallback asynchronously.
     */
    private void pushCurrentEntry(WearTimeEntry wte, GoogleApiClient googleApiClient) {
        PutDataMapRequest dataMapRequest = PutDataMapRequest.create("/currentTimeEntry");
        DataMap dataMap = dataMapRequest.getDataMap();
        wte.toDataMap(dataMap);

        Log.d("trace", "updating current with " + wte.toString());
        PendingResult<DataApi.DataItemResult> pendingResult = Wearable.DataApi.putDataItem(googleApiClient, dataMapRequest.asPutDataRequest().setUrgent());
        pendingResult.setResultCallback(new DataPutCallback(this));
    }
}
