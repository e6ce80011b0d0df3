package unnamed;

import android.util.Log;

import java.util.concurrent.ConcurrentHashMap;

import crash.CrashReporter;

/**
 * Flags that go with any later crash report, such as whether the app was in the foreground.
 */
public final class Perf {
    /** Names of the timings in progress. */
    public static final ConcurrentHashMap.KeySetView trackedKeys = ConcurrentHashMap.newKeySet();

    private Perf() {
    }

    public static void setFlag(String name, boolean value) {
        CrashReporter.getInstance().setCustomKey(name, value);
    }

    /** Logs the time since startNanos, a System.nanoTime() reading, under tag. */
    public static void logElapsed(long startNanos, String tag) {
        Log.d("Perf", tag + " took " + (System.nanoTime() - startNanos) / 1000000L + " ms");
    }
}
