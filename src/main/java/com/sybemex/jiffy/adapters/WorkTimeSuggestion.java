package com.sybemex.jiffy.adapters;

/**
 * A named work time in milliseconds that the work-time picker offers as a one-tap choice.
 */
public class WorkTimeSuggestion {
    public final String name;
    public final long millis;

    public WorkTimeSuggestion(String name, long millis) {
        this.name = name;
        this.millis = millis;
    }

    public long getMillis() {
        return millis;
    }
}
