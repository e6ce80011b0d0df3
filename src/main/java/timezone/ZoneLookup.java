package timezone;

import java.util.TimeZone;

/**
 * Finds the time zone that old rows meant by a stored UTC offset in milliseconds: the device's own
 * zone when its offset at that instant matches, else the first known zone that matches, else a
 * fixed-offset GMT zone.
 */
public final class ZoneLookup {
    public TimeZone zoneAt(int offset, long utc) {
        TimeZone local = TimeZone.getDefault();
        if (local.getOffset(utc) == offset) {
            return local;
        }
        for (String id : TimeZone.getAvailableIDs()) {
            TimeZone zone = TimeZone.getTimeZone(id);
            if (zone.getOffset(utc) == offset) {
                return zone;
            }
        }
        int minutes = Math.abs(offset) / 60000;
        return TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", offset < 0 ? "-" : "+", minutes / 60, minutes % 60));
    }
}
