package app.util;

/**
 * The current time in epoch milliseconds, as the entities stamp it.
 */
public final class Clock {
    private Clock() {
    }

    public static long now() {
        return System.currentTimeMillis();
    }
}
