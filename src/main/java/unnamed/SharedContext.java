package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayDeque;

/**
 * The one state that starting the messaging service shares: the intents waiting for the service,
 * and the service class name once it is resolved.
 */
public final class SharedContext {
    private static SharedContext instance;

    public final ArrayDeque pendingIntents = new ArrayDeque();
    public Object serviceClassName;

    public static synchronized SharedContext getInstance() {
        if (instance == null) {
            instance = new SharedContext();
        }
        return instance;
    }

    /** A wakeful start needs the WAKE_LOCK permission. */
    public boolean canHoldWakeLock(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.WAKE_LOCK) == PackageManager.PERMISSION_GRANTED;
    }
}
