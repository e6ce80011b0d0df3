package com.sybemex.jiffy.dialogs;

/**
 * Told the work time confirmed in a SetWorkTimePickerDialog, in milliseconds. As an
 * OverrideListener it also takes the older WorkTimePickerDialog's pick (the agenda day's picker).
 */
public interface WorkTimeListener extends OverrideListener {
    void setWorkTimeOverride(long millis);

    @Override
    default void overrideWorkTime(long millis) {
        setWorkTimeOverride(millis);
    }
}
