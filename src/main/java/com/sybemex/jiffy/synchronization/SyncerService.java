/*
 * Runs synchronization work on one background HandlerThread. Each start request, built by the
 * static start helpers, carries a SyncMessageType ordinal and is handed, in arrival order, to a
 * SyncHandler on that thread's looper. A SyncBinder lets bound clients follow the static status
 * field, which is volatile so writes are seen across threads. runSync marks the status CHECKING,
 * executes a status update, sends any pending request named in AppPrefs, then queries the last
 * status. A clearAndResync task wipes local data and queues a clear-local resync. Otherwise a
 * timestamp mismatch queues a catch-up, or a forced init before sync is initialized.
 */
package com.sybemex.jiffy.synchronization;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.sybemex.jiffy.broadcast.BroadcastActions;
import com.sybemex.jiffy.helpers.storage.LocalStore;
import com.sybemex.jiffy.helpers.tasks.TaskExecutor;
import com.sybemex.jiffy.mediate.LastStatus;
import com.sybemex.jiffy.mediate.TimeFormat;
import com.sybemex.jiffy.preferences.AppPrefs;
import com.sybemex.jiffy.preferences.SyncTimestamps;
import com.sybemex.jiffy.synchronization.remote.RemoteSyncException;

public class SyncerService extends Service {
    public final static String tag = SyncerService.class.getSimpleName();
    public static volatile SyncStatus status = SyncStatus.IDLE;
    Handler mainHandler;
    boolean paused = false;
    private Handler handler;
    private Looper looper;
    private boolean syncing;
    SyncBinder binder = new SyncBinder(this);

    public static void startCatchUp(Context context) {
        context.startService(createCatchUpIntent(context));
    }

    private static Intent createClearRemoteIntent(Context context) {
        Intent intent = new Intent(context, SyncerService.class);
        intent.putExtra("MessageType", SyncMessageType.CLEAR_REMOTE_THEN_RESYNC.ordinal());
        return intent;
    }

    private static Intent createClearLocalIntent(Context context) {
        Intent intent = new Intent(context, SyncerService.class);
        intent.putExtra("MessageType", SyncMessageType.CLEAR_LOCAL_THEN_RESYNC.ordinal());
        return intent;
    }

    public static void startForceInit(Context context) {
        context.startService(createForceInitIntent(context));
    }

    public static void startClearLocalThenResync(Context context) {
        context.startService(createClearLocalIntent(context));
    }

    public static void startClearRemoteThenResync(Context context) {
        context.startService(createClearRemoteIntent(context));
    }

    private static Intent createForceInitIntent(Context context) {
        Intent intent = new Intent(context, SyncerService.class);
        intent.putExtra("MessageType", SyncMessageType.FORCE_INIT.ordinal());
        return intent;
    }

    private static Intent createCatchUpIntent(Context context) {
        Intent intent = new Intent(context, SyncerService.class);
        intent.putExtra("MessageType", SyncMessageType.CATCH_UP.ordinal());
        return intent;
    }

    public static void startQuickCheck(Context context) {
        context.startService(createQuickCheckIntent(context));
    }

    private static Intent createQuickCheckIntent(Context context) {
        Intent intent = new Intent(context, SyncerService.class);
        intent.putExtra("MessageType", SyncMessageType.QUICK_CHECK.ordinal());
        return intent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mainHandler = new Handler();
        HandlerThread thread = new HandlerThread("SyncerHandler", Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();

        looper = thread.getLooper();
        handler = new SyncHandler(this, looper);
        Log.d(tag, "created");
        // The initial status follows the stored preferences: NOT_ACTIVATED wins, then
        // NOT_CONNECTED while the app waits for network, else IDLE.
        if (AppPrefs.isSyncActivated()) {
            if (AppPrefs.isWaitingForNetwork()) {
                status = SyncStatus.NOT_CONNECTED;
            } else {
                status = SyncStatus.IDLE;
            }
        } else {
            status = SyncStatus.NOT_ACTIVATED;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return enqueueMessage(intent, startId);
    }

    private int enqueueMessage(Intent intent, int startId) {
        // While paused the intent is dropped rather than queued, yet START_REDELIVER_INTENT is
        // still returned.
        if (!paused) {
            // get a Message object from the global pool. Much more efficient.
            Message msg = handler.obtainMessage();
            // Put the arguments into the Message object to be dispatched.
            msg.arg1 = startId;
            // The intent rides along as msg.obj, and arg1 holds the startId; internal callers pass
            // 0 because no start request backs their messages.
            msg.obj = intent;
            // A missing extra yields ordinal 0, which is the first SyncMessageType; an ordinal
            // outside the enum's range makes the array lookup throw.
            int messageTypeOrdinal = intent.getIntExtra("MessageType", 0);
            SyncMessageType type = SyncMessageType.values()[messageTypeOrdinal];
            Log.v(tag, "offering new message:" + type.name());

            // start the new incoming message after the old one has finished.
            handler.sendMessage(msg);
        }
        // if we get killed, after returning from here, restart
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        Log.d(tag, "destroyed");
        // Looper.quit ends the handler thread's loop without processing messages still in the
        // queue.
        looper.quit();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    private void applyStatus(LastStatus lastStatus) {
        LastStatusStore statusStore;
        SyncStatusCallback syncStatusCallback;
        syncStatusCallback = new SyncStatusCallback(this);
        statusStore = new LastStatusStore(this, syncStatusCallback);
        statusStore.handleStatus(lastStatus);

    }

    private void performFullResync(LastStatus lastStatus) {
        Log.w("SyncTrack", "performFullResynchronization");

        // Zeroing all three timestamps guarantees the next checkTimeStamps call sees a mismatch
        // whenever the server stamp is not -1, because localTimeStamp == 0 alone satisfies its
        // condition.
        SyncTimestamps.setPreparedTimeStamp(0);
        SyncTimestamps.setLocalTimeStamp(0);
        SyncTimestamps.setLastKnownServerTimeStamp(0);

        sendBroadcast(BroadcastActions.createSyncStateIntent(null));

        LastStatusStore statusStore;
        ResyncCallback syncStatusCallback;
        syncStatusCallback = new ResyncCallback(this);
        statusStore = new LastStatusStore(this, syncStatusCallback);
        statusStore.performResync(this);
    }

    public void setStatus(SyncStatus status) {
        // Setting the same value again neither writes nor notifies, so binder listeners only hear
        // about real transitions.
        if (status != SyncerService.status) {
            SyncerService.status = status;
            binder.notifyStatusChanged();
        }
    }

    private void actOnStatus(Context context) {
        LastStatus status = (LastStatus) LastStatusStore.createStatusQuery(context).execute();
        if (status != null) {
            Log.d("SyncTrack", "actOnStatus, " + status);
            if (!TextUtils.isEmpty(status.getSyncTask())) {
                // Only "clearAndResync" is acted on; any other non-empty task falls through with
                // nothing done and skips the timestamp check.
                switch (status.getSyncTask()) {
                    case "clearAndResync":
                        LocalStore.clearAll();
                        TaskExecutor.pendingTasks.clear();
                        // Local data and pending tasks are cleared first, so the queued
                        // clear-local resync starts from an empty store.
                        enqueueMessage(createClearLocalIntent(this), 0);
                        break;
                }
            } else {
                checkTimeStamps(context, status);
            }
        }
    }

    private void checkTimeStamps(Context context, LastStatus status) {
        long serverTimeStamp = status.getLastKnowServerTimeStamp();

        // A server stamp of -1 or lower means no comparison is made at all.
        if (serverTimeStamp > -1) {
            long localTimeStamp = SyncTimestamps.getLastKnownServerTimeStamp();
            long preparedTimeStamp = SyncTimestamps.getPreparedTimeStamp();

            // A resync is queued when any stamp is 0 or the three stamps disagree. Example: server
            // 500, last known 500, prepared 400 gives local != prepared, so it is queued. With all
            // three at 500 nothing is queued.
            if (serverTimeStamp == 0 ||
                    localTimeStamp == 0 ||
                    (localTimeStamp != serverTimeStamp ||
                            localTimeStamp != preparedTimeStamp)) {

                Log.w("SyncTrack", "timeStamp comparison");
                Log.w("SyncTrack", String.format("    server:          %s",
                        TimeFormat.dateToString(serverTimeStamp)));
                Log.w("SyncTrack", String.format("    lastKnownServer: %s",
                        TimeFormat.dateToString(localTimeStamp)));
                Log.w("SyncTrack", String.format("    prepared:        %s",
                        TimeFormat.dateToString(preparedTimeStamp)));
                // An initialized sync only needs to catch up; otherwise a forced init is queued
                // instead.
                if (AppPrefs.isSyncInitialized()) {
                    enqueueMessage(createCatchUpIntent(context), 0);
                } else {
                    enqueueMessage(createForceInitIntent(context), 0);
                }
            }
        }
    }

    final void runSync() {
        // This guard makes a nested or repeated call return at once; the finally block clears the
        // flag on every exit.
        if (syncing) return;
        syncing = true;
        try {

            setStatus(SyncStatus.CHECKING);
            LastStatusStore.createStatusUpdate(this).execute();
            if (AppPrefs.isSyncActivated()) {
                String task = AppPrefs.getPendingSyncTask();
                if (task != null) {
                    try {
                        switch (task) {
                            case "sendResyncRequest":
                                SyncRequestSender.sendResyncRequest();
                                break;
                            case "sendClearAllAndResync":
                                SyncRequestSender.sendClearAllAndResync();
                                break;
                        }
                    } catch (RemoteSyncException e) {
                        // When sending the pending request fails, actOnStatus is skipped for this
                        // run; the finally block still resets syncing.
                        return;
                    }
                }
                actOnStatus(this);
            }
        } finally {
            syncing = false;
        }
    }
}
