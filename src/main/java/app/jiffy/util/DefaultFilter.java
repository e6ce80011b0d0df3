package app.jiffy.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

/**
 * The stored night-mode choice ("darkMode" in the default preferences), an AppCompatDelegate mode.
 */
public final class DefaultFilter {
    public final SharedPreferences prefs;
    public final SharedPreferences.Editor edit;
    public final String key = "darkMode";

    public DefaultFilter(Context context) {
        prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        edit = prefs.edit();
    }

    /** Follows the system from API 28 on, light mode below. */
    public int getFilter() {
        return prefs.getInt(key, Build.VERSION.SDK_INT >= 28 ? -1 : 1);
    }

    public int getValue() {
        return getFilter();
    }
}
