/*
 * Remembers a time zone ID in the static preferences, which must be assigned before first use.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.Calendar;
import java.util.TimeZone;

public abstract class TimeZoneCache
{
    public static SharedPreferences preferences;
    
    public static TimeZone getSavedTimeZone() {
        final String string = TimeZoneCache.preferences.getString("lastKnownTimeZone", (String)null);
        // On the first call the current default zone's ID is saved; apply() updates the in-memory
        // preferences at once, so the recursive call finds it.
        if (string == null) {
            final TimeZone default1 = TimeZone.getDefault();
            TimeZoneCache.preferences.edit().putString("lastKnownTimeZone", default1.getID()).apply();
            return getSavedTimeZone();
        }
        return TimeZone.getTimeZone(string);
    }
    
    static {
        Calendar.getInstance().getFirstDayOfWeek();
    }
}
