/*
 * Hour and minute pair that parses either 24-hour text or 12-hour text with a trailing AM/PM
 * marker, and prints itself zero-padded as "HH:mm". Parse failures, including text without a
 * colon, leave the constructor unchecked through sneakyThrow.
 */
package app.util2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.compat.EnumNames;
import kotlin.text.StringsKt;

public final class TimeOfDay {
    public final int hours;
    public final int minutes;

    public TimeOfDay(final int hours, final int minutes) {
        this.hours = hours;
        this.minutes = minutes;
    }

    public TimeOfDay(String s) {
        try {
            final String lowerCase = s.toLowerCase(Locale.ROOT);
            // Example: "7:30 PM" is parsed with hh:mm a and reformatted to "19:30" before
            // splitting. The marker is matched using the default locale.
            if (lowerCase.endsWith("m")) {
                final DateFormat parser = new SimpleDateFormat("hh:mm a");
                final DateFormat formatter = new SimpleDateFormat("HH:mm");
                final Date date = parser.parse(s);
                s = formatter.format(date);
            }
            final List split = java.util.Arrays.asList(s.split(":"));
            this.hours = Integer.parseInt((String)split.get(0));
            this.minutes = Integer.parseInt((String)split.get(1));
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final String toString() {
        // Example: 9 hours and 5 minutes print as "09:05".
        return EnumNames.concat3(StringsKt.padStart(String.valueOf(this.hours), 2, '0'), ":", StringsKt.padStart(String.valueOf(this.minutes), 2, '0'));
    }

    // Rethrows checked exceptions such as ParseException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public final int getHour() {
        return hours;
    }

    public final int getMinute() {
        return minutes;
    }
}
