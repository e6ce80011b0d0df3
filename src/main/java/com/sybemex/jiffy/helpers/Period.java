package com.sybemex.jiffy.helpers;

import app.calendar2.RangeUnit;

/**
 * The calendar period a list or total covers, as the app's RangeUnit.
 */
public enum Period {
    Day(RangeUnit.Day),
    Week(RangeUnit.Week),
    Month(RangeUnit.Month),
    Year(RangeUnit.Year);

    private final RangeUnit unit;

    Period(RangeUnit unit) {
        this.unit = unit;
    }

    public RangeUnit getUnit() {
        return unit;
    }
}
