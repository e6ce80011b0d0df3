/*
 * Reads the current time from Clock: the four long methods each return Clock.getMillis(), and the
 * two Calendar methods each return Clock.newCalendar().
 */
package com.sybemex.jiffy.helpers;

import java.util.Calendar;

import app.time.Clock;

/**
 * The current time, read from the app's clock (app.time.Clock).
 */
public final class TimeHelper {
    /**
     * The private constructor means no instance can be made; callers use the static methods
     * directly.
     */
    private TimeHelper() {
    }

    public static long now() {
        return Clock.getMillis();
    }

    public static long nowMillis() {
        return Clock.getMillis();
    }

    public static long getCurrentTimeMillis() {
        return Clock.getMillis();
    }

    public static long currentTimestamp() {
        return Clock.getMillis();
    }

    public static Calendar nowCalendar() {
        return Clock.newCalendar();
    }

    public static Calendar getCalendar() {
        return Clock.newCalendar();
    }
}
