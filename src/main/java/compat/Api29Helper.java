package compat;

import android.app.Notification;
import android.app.Service;

/** Calls that need API 29. */
public final class Api29Helper {
    private Api29Helper() {
    }

    /** Starts the service in the foreground with the given foreground service type. */
    public static void startForeground(Service service, int id, Notification notification, int type) {
        service.startForeground(id, notification, type);
    }
}
