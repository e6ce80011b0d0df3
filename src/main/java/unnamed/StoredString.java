package unnamed;

import android.content.SharedPreferences;

/**
 * A string kept under one key of the analytics storage; null when none is stored.
 */
public final class StoredString {
    public final SharedPreferences preferences;
    public final String key;

    public StoredString(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    public String getValue() {
        return preferences.getString(key, null);
    }

    public void setValue(String value) {
        preferences.edit().putString(key, value).apply();
    }
}
