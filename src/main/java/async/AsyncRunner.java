package async;

import android.content.SharedPreferences;

/**
 * Process-wide values set by the application at start.
 */
public final class AsyncRunner {
    /** The "RunningSyncPrefs" preferences. */
    public static SharedPreferences runningSyncPrefs;
    /** Whether the device shows times in 24-hour format. */
    public static boolean is24Hour;

    private AsyncRunner() {
    }
}
