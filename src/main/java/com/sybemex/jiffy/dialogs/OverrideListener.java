package com.sybemex.jiffy.dialogs;

/**
 * Takes a work-time override for a day, in milliseconds, as picked in a WorkTimePickerDialog.
 * The history screen takes it as overrideWorkTime, an agenda day as applyOverride; each form
 * hands on to the other, so an implementation overrides one of them.
 */
public interface OverrideListener {

    default void overrideWorkTime(long millis) {
        applyOverride(millis);
    }

    default void applyOverride(long millis) {
        overrideWorkTime(millis);
    }
}
