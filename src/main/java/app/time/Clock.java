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
}
