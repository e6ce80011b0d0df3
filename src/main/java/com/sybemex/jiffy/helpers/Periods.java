package com.sybemex.jiffy.helpers;

import java.util.Calendar;

import app.calendar2.RangeUnit;

/**
 * Ranges of a unit between two calendars.
 */
public final class Periods {
    private Periods() {
    }

    /**
     * A custom period runs from the first calendar to the second; any other unit spans the
     * periods of that unit from the one holding the first calendar to the one holding the second.
     */
    public static Range create(RangeUnit unit, Calendar from, Calendar to) {
        if (unit == RangeUnit.Custom) {
            return new Range(from.getTimeInMillis(), to.getTimeInMillis());
        }
        return new Range(CalendarComparer.getPeriodRange(from, unit).getStart(),
                CalendarComparer.getPeriodRange(to, unit).getEnd(), unit);
    }
}
