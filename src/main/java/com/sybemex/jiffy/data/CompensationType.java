package com.sybemex.jiffy.data;

import com.sybemex.jiffy.R;

/**
 * How a compensation point changes the hourly balance: it sets it to its value, or adds its value.
 * Stored by ordinal, so the order stays.
 */
public enum CompensationType {
    manual_set(R.string.set_hourly_balance),
    manual_adjust(R.string.adjust_hourly_balance);

    private final int labelResId;

    CompensationType(int labelResId) {
        this.labelResId = labelResId;
    }

    public int getLabelResId() {
        return labelResId;
    }
}
