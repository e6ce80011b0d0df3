package j2$.util;

import j$.time.Instant;
import j$.time.ZonedDateTime;
import j$.time.b;

import java.util.GregorianCalendar;

public final class GregorianCalendarRetargetClass {
    public static ZonedDateTime toZonedDateTime(GregorianCalendar _this) {
        // Goes through epoch milliseconds, so the zoned result keeps only millisecond precision.
        return ZonedDateTime.ofInstant(Instant.ofEpochMilli(_this.getTimeInMillis()), b.a(_this.getTimeZone()));
    }
}
