package unnamed;

import android.content.SharedPreferences;

/** Hands out the shared preferences that a stored value is read from and written to. */
public interface PreferencesProvider {
    SharedPreferences getPreferences();
}
