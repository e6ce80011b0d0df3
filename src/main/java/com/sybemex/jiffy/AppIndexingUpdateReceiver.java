/*
 * Reacts only to the Firebase UPDATE_INDEX broadcast by queuing an empty intent for
 * AppIndexingUpdateService under its fixed jobId. A null intent or any other action is ignored.
 */
package com.sybemex.jiffy;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import unnamed.IndexingQueueHolder;
import unnamed.ServiceTaskBase;

/**
 * Enqueues work in the {@link AppIndexingUpdateService} when the app index should be updated.
 */
public final class AppIndexingUpdateReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("com.google.firebase.appindexing.UPDATE_INDEX".equals(intent != null ? intent.getAction() : null)) {
            int i = AppIndexingUpdateService.jobId;
            Intent intent2 = new Intent();
            ComponentName componentName = new ComponentName(context, AppIndexingUpdateService.class);
            // Looking up or creating the worker and enqueuing the intent happen under
            // IndexingQueueHolder.lock, so broadcasts that arrive at the same time run these steps
            // one after another.
            synchronized (IndexingQueueHolder.lock) {
            ServiceTaskBase workerForClass = IndexingQueueHolder.getWorkerForClass(context, componentName, true, i);
            workerForClass.setJobId(i);
            ServiceTaskBase serviceTaskBase = workerForClass;
            serviceTaskBase.enqueue(intent2);
            return;
            }
            }
    }
}
