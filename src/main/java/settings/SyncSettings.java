package settings;

import android.content.SharedPreferences;

/**
 * Holds the preferences file that keeps the running sync state.
 */
public final class SyncSettings {
    public static SharedPreferences prefs;

    private SyncSettings() {
    }
}
