package unnamed;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Calendar;

import app.time.Clock;

/**
 * The current time in the forms its callers read it, all taken from the app's clock.
 */
public final class CalendarFactory {
    private CalendarFactory() {
    }

    public static Calendar now() {
        return Clock.newCalendar();
    }

    public static Calendar nowCalendar() {
        return Clock.newCalendar();
    }

    public static long nowMillis() {
        return Clock.getMillis();
    }

    public static long currentMillis() {
        return Clock.getMillis();
    }

    public static Instant nowInstant() {
        return Instant.ofEpochMilli(Clock.getMillis());
    }

    public static ZonedDateTime nowZoned() {
        return ZonedDateTime.ofInstant(nowInstant(), ZoneId.systemDefault());
    }

    /** Sets the clock up before a caller's static state reads it. */
    public static void ensureLoaded() {
        Clock.init();
    }
}
