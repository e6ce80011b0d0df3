package com.sybemex.jiffy.helpers;

import java.util.Calendar;

/**
 * The whole calendar period (day, week, month or year) around a date.
 */
public class DateRange extends Range {
    public DateRange(long start, long end, Period period) {
        super(start, end, period.getUnit());
    }

    /** The period of the given kind that holds the date. */
    public static DateRange forPeriod(Calendar date, Period period) {
        Range range = CalendarComparer.getPeriodRange(date, period.getUnit());
        return new DateRange(range.getStart(), range.getEnd(), period);
    }
}
