/*
 * Converts a GregorianCalendar to a ZonedDateTime at the same instant, in the calendar's own time
 * zone.
 */
package j2$.util;

import java.time.Instant;
import java.time.ZonedDateTime;

import java.util.GregorianCalendar;

public final class GregorianCalendarRetargetClass {
    public static ZonedDateTime toZonedDateTime(GregorianCalendar _this) {
        return ZonedDateTime.ofInstant(Instant.ofEpochMilli(_this.getTimeInMillis()), _this.getTimeZone().toZoneId());
    }
}
