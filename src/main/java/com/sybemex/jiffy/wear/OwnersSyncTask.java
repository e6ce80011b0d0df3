package com.sybemex.jiffy.wear;

import android.graphics.Color;
import android.util.Log;

import java.util.ArrayList;

import app.data.query.TimerOwnerRepo;
import app.di.AppContainer;
import app.model2.Project;
import app.util.Clock;
import com.sybemex.jiffy.mediate.JUID;
import nu.tortevio.jiffywearmediator.WearOwner;

/**
 * Stores the watch's owners: each replaces the stored owner with its id (name, parent owner and
 * row state from the watch; colour, position and customer kept), or is added. Then the start
 * command is finished.
 */
public class OwnersSyncTask implements Runnable {
    private final MobileService service;
    private final ArrayList<WearOwner> owners;
    private final int startId;

    public OwnersSyncTask(MobileService service, ArrayList<WearOwner> owners, int startId) {
        this.service = service;
        this.owners = owners;
        this.startId = startId;
    }

    @Override
    public void run() {
        try {
            TimerOwnerRepo repo = AppContainer.getSettingsViewModel();
            for (WearOwner owner : owners) {
                Project stored = repo.getTimerById(owner.id);
                repo.postOnMainThread(stored == null
                        ? new Project(owner.id, Clock.now(), owner.status, owner.ownerId, owner.name, Color.GRAY, false, 1, JUID.nullUUID)
                        : new Project(owner.id, Clock.now(), owner.status, owner.ownerId, owner.name, stored.getColor(), stored.archived, stored.position, stored.customerUuid));
            }
        } catch (Exception e) {
            Log.w("MobileService", "owners from the watch not stored", e);
        } finally {
            service.stopSelf(startId);
        }
    }
}
