package com.sybemex.jiffy.helpers;

/**
 * The start time a new time entry gets: now.
 */
public final class StartTimeProvider {
    private StartTimeProvider() {
    }

    public static long getStartTime() {
        return TimeHelper.now();
    }
}
