package unnamed;

import android.util.Log;

/** Logs a menu handler that failed. */
public final class MapGuard {
    private MapGuard() {
    }

    public static void logError(Throwable error) {
        Log.e("MapGuard", "Menu item handler failed", error);
    }
}
