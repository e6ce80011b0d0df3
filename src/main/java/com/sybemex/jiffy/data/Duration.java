package com.sybemex.jiffy.data;

/**
 * A length of time in milliseconds, split into hours and minutes for display (see JiffyDuration).
 */
public class Duration extends JiffyDuration {
    public Duration(long millis) {
        super(millis);
    }

    public Duration(Duration other) {
        super(other.getMillis());
    }
}
