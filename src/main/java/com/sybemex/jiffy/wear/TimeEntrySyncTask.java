package com.sybemex.jiffy.wear;

import android.util.Log;

import app.di.AppContainer;
import app.model2.Project;
import app.model3.RoomTimeEntry;
import nu.tortevio.jiffywearmediator.WearTimeEntry;

/**
 * Applies the watch's current time entry: the stored entry with the watch's id gets the watch's
 * start and stop (a stop of -1 keeps it running), or a new one is made under the watch's owner.
 * Then the start command is finished.
 */
public class TimeEntrySyncTask implements Runnable {
    private final MobileService service;
    private final WearTimeEntry wte;
    private final int startId;

    public TimeEntrySyncTask(MobileService service, WearTimeEntry wte, int startId) {
        this.service = service;
        this.wte = wte;
        this.startId = startId;
    }

    @Override
    public void run() {
        try {
            apply(wte);
        } catch (Exception e) {
            Log.w("MobileService", "time entry from the watch not applied: " + wte, e);
        } finally {
            service.stopSelf(startId);
        }
    }

    /**
     * Saves the watch's entry: the stored entry with its id, or a new one under its owner, gets
     * its start and stop. Returns once it is stored.
     */
    static void apply(WearTimeEntry wte) {
        RoomTimeEntry te = AppContainer.getTimeEntryRepo().getEntry(wte.id);
        if (te == null) {
            Project owner = AppContainer.getSettingsViewModel().getTimerById(wte.ownerId);
            te = new RoomTimeEntry(wte.id, 0, null, null, null, owner.uuid, null, 0x23a);
        }
        RoomTimeEntry entry = te.withStartMillis(wte.startTime).withStopMillis(wte.stopTime);
        // Stored before this returns (saveEntry would save in the background), so a later command
        // reads this entry and no save of an earlier one can overwrite its stop.
        async.AsyncRunner.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, c) ->
                new app.data.query.PrepareAndSaveEntry(entry, AppContainer.getTimeEntryRepo()).prepareAndSave((kotlin.coroutines.Continuation) c));
    }
}
