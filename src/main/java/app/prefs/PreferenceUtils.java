package app.prefs;

import android.content.SharedPreferences;

/**
 * The app's shared preferences, assigned when the application starts.
 */
public final class PreferenceUtils {
    public static SharedPreferences preferences;

    private PreferenceUtils() {
    }

    /**
     * Stores the last handed-out change stamp, so stamps keep increasing across restarts.
     */
    public static void setLastUsedTimeStamp(long timestamp) {
        preferences.edit().putLong("lastUsedTimeStamp", timestamp).apply();
    }
}
