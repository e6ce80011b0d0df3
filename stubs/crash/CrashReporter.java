package crash;

import android.util.Log;

/**
 * Stand-in for the Firebase Crashlytics reporter, which the registry does not serve: messages and
 * exceptions go to the Android log instead of a crash-reporting server.
 */
public final class CrashReporter {
    private static final CrashReporter INSTANCE = new CrashReporter();

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.i("CrashReporter", message);
    }

    public void setCustomKey(String key, boolean value) {
        Log.i("CrashReporter", key + "=" + value);
    }

    public void recordException(Throwable throwable) {
        Log.e("CrashReporter", "Recorded exception", throwable);
    }
}
