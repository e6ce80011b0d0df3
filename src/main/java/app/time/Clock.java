package app.time;

/**
 * The app's source of the current time.
 */
public final class Clock {
    private Clock() {
    }

    public static long getMillis() {
        return System.currentTimeMillis();
    }

    public static java.time.Instant getInstant() {
        return java.time.Instant.ofEpochMilli(getMillis());
    }

    /** Now in the default time zone. */
    public static java.time.ZonedDateTime getZonedDateTime() {
        return java.time.ZonedDateTime.ofInstant(getInstant(), java.time.ZoneId.systemDefault());
    }

    /**
     * A calendar set to now in the default time zone.
     */
    public static java.util.Calendar newCalendar() {
        return java.util.Calendar.getInstance();
    }

    /** A calendar set to the given epoch millis in the default time zone. */
    public static java.util.Calendar calendarOf(long millis) {
        java.util.Calendar calendar = newCalendar();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /**
     * Makes sure the clock is set up before a caller's static state reads it; nothing else to do.
     */
    public static void init() {
    }
}
