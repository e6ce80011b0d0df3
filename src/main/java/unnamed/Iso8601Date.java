/*
 * Immutable value made of an instant in milliseconds, a date-only flag and a UTC offset in
 * minutes, rendered as ISO 8601 text. The constructor fixes the offset, and format shifts the
 * instant by it before reading the fields in GMT. Equality and hashing use all three fields.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.regex.Pattern;

public final class Iso8601Date implements Serializable {

    public static final TimeZone GMT = TimeZone.getTimeZone("GMT");
    /**
     * Matches yyyy-MM-dd, optionally followed by T and HH:mm:ss with one to nine fraction digits,
     * then optionally Z or a signed hh:mm offset.
     */
    public static final Pattern PATTERN = Pattern.compile("(\\d{4})-(\\d{2})-(\\d{2})([Tt](\\d{2}):(\\d{2}):(\\d{2})(\\.\\d{1,9})?)?([Zz]|([+-])(\\d{2}):(\\d{2}))?");
    public final boolean dateOnly;
    public final long millis;
    public final int offsetMinutes;

    public Iso8601Date(boolean dateOnly, long millis, Integer offsetMinutes) {
        this.dateOnly = dateOnly;
        this.millis = millis;
        int minutes;

        // Date-only values always store offset 0, whatever offset was passed.
        if (this.dateOnly) {
            minutes = 0;
        } else {
            if (offsetMinutes == null) {
                TimeZone tz = TimeZone.getDefault();
                // With no explicit offset, the default zone's offset at this instant is used. For
                // example, 3600000 ms becomes 60 minutes.
                minutes = tz.getOffset(this.millis) / 60000;
            } else {
                minutes = offsetMinutes;
            }
        }

        this.offsetMinutes = minutes;
    }

    public static void appendPadded(StringBuilder builder, int magnitude, int minWidth) {
        if (magnitude < 0) {
            builder.append('-');
            magnitude = -magnitude;
        }

        // Counts the digits by repeated division, then writes zeros up to minWidth. For example, 7
        // at width 2 gives "07", -5 gives "-05", and 12345 at width 4 is not padded.
        int n = magnitude;
        while (n > 0) {
            n = n / 10;
            --minWidth;
        }

        for (int i = 0; i < minWidth; ++i) {
            builder.append('0');
        }

        // For zero the digit loop never runs, so the zeros alone form the value: 0 at width 2
        // gives "00".
        if (magnitude != 0) {
            builder.append(magnitude);
        }
    }

    public final String format() {
        StringBuilder builder = new StringBuilder();
        Calendar calendar = new GregorianCalendar(GMT);
        // Adding the offset and reading in GMT yields wall-clock fields at that offset. For
        // example, millis 0 with offset 90 gives 1970-01-01 at 01:30.
        calendar.setTimeInMillis((long) this.offsetMinutes * 60_000L + this.millis);
        appendPadded(builder, calendar.get(1), 4);
        builder.append('-');
        // The calendar's month field is zero-based, hence the +1.
        appendPadded(builder, calendar.get(2) + 1, 2);
        builder.append('-');
        appendPadded(builder, calendar.get(5), 2);

        if (!this.dateOnly) {
            builder.append('T');
            appendPadded(builder, calendar.get(11), 2);
            builder.append(':');
            appendPadded(builder, calendar.get(12), 2);
            builder.append(':');
            appendPadded(builder, calendar.get(13), 2);
            if (calendar.isSet(14)) {
                builder.append('.');
                appendPadded(builder, calendar.get(14), 3);
            }

            int o = this.offsetMinutes;
            if (o == 0) {
                builder.append('Z');
                return builder.toString();
            } else {
                int posOffset = o;
                if (o > 0) {
                    builder.append('+');
                } else {
                    builder.append('-');
                    // Negative offsets are written as '-' plus their absolute value. For example,
                    // -330 gives hours 5 and minutes 30, so "-05:30".
                    posOffset = -o;
                }

                int hours = posOffset / 60;
                int minutes = posOffset % 60;

                appendPadded(builder, hours, 2);
                builder.append(':');
                appendPadded(builder, minutes, 2);
            }
        }

        return builder.toString();
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof Iso8601Date)) {
            return false;
        }
        Iso8601Date other = (Iso8601Date) object;
        return this.dateOnly == other.dateOnly
                && this.millis == other.millis
                && this.offsetMinutes == other.offsetMinutes;
    }

    @Override
    public final int hashCode() {
        long[] lArray = new long[3];
        long l = this.dateOnly ? 1L : 0L;
        lArray[0] = this.millis;
        lArray[1] = l;
        lArray[2] = this.offsetMinutes;
        return Arrays.hashCode(lArray);
    }

    @Override
    public final String toString() {
        return this.format();
    }

}
