package com.sybemex.jiffy.mediate;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formatting helpers for log and change-history lines.
 */
public final class Tools {
    private Tools() {
    }

    /** Local date and time of epoch milliseconds, as yyyy-MM-dd HH:mm:ss. */
    public static String dateToString(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }
}
