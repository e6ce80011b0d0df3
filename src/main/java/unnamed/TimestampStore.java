package unnamed;

import android.content.SharedPreferences;

/**
 * A time in milliseconds kept under one key of the analytics storage; 0 when none is stored.
 */
public final class TimestampStore {
    public final SharedPreferences preferences;
    public final String key;

    public TimestampStore(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    public long get() {
        return preferences.getLong(key, 0L);
    }

    public void set(long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
