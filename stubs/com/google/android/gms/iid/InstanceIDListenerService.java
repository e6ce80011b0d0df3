// Stand-in for Instance ID's token-refresh listener (play-services-iid is not served, and the push
// service that sends the refresh can't be had): a started service that calls onTokenRefresh when
// it gets the Instance ID action, then stops.
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class InstanceIDListenerService extends Service {
    public static final String ACTION_INSTANCE_ID = "com.google.android.gms.iid.InstanceID";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_INSTANCE_ID.equals(intent.getAction())) {
            onTokenRefresh();
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /** The push token changed: a subclass fetches and registers the new one. */
    public void onTokenRefresh() {
    }
}
