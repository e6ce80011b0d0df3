/*
 * A Runnable with two modes, chosen by which constructor builds it. Kind 1 promotes a
 * SystemForegroundService to the foreground with a notification and picks the call by platform
 * version. Kind 0 only touches a ServiceBinder's callback. The meaning of target, startId and
 * notification depends on kind.
 */
package tasks;

import android.app.Notification;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.work.impl.foreground.SystemForegroundService;

import compat.Api29Helper;
import compat.Api31Helper;

public final class ForegroundTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int startId;
    /**
     * Typed as Parcelable because kind 1 stores a Notification here and kind 0 a Bundle; only kind
     * 1 casts it back.
     */
    public final Parcelable notification;
    public final int foregroundServiceType;

    public ForegroundTask(SystemForegroundService service, int id, Notification notification, int type) {
        this.kind = 1;
        this.target = service;
        this.startId = id;
        this.notification = notification;
        this.foregroundServiceType = type;
    }

    public ForegroundTask(ServiceBinder serviceBinder, int id, int type, Bundle extras) {
        this.kind = 0;
        this.target = serviceBinder;
        this.startId = id;
        this.foregroundServiceType = type;
        this.notification = extras;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    ((ServiceBinder) target).callback.getClass();
                    return;
                }
            default:
                {
                    int sdk = Build.VERSION.SDK_INT;
                    int type = this.foregroundServiceType;
                    Parcelable notification = this.notification;
                    int id = this.startId;
                    // SDK 31 and above goes through Api31Helper, and 29 and 30 go through
                    // Api29Helper, so SDK 30 picks Api29Helper. Older platforms use the
                    // two-argument startForeground, which takes no service type, so
                    // foregroundServiceType is ignored there.
                    if (sdk >= 31) {
                        Api31Helper.startForeground((SystemForegroundService) target, id, (Notification) notification, type);
                    } else if (sdk >= 29) {
                        Api29Helper.startForeground((SystemForegroundService) target, id, (Notification) notification, type);
                    } else {
                        ((SystemForegroundService) target).startForeground(id, (Notification) notification);
                    }
                    return;
                }
        }
    }
}
