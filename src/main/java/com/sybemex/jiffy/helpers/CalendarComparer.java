package com.sybemex.jiffy.helpers;

import com.sybemex.jiffy.prefs.AppSettings;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.calendar2.RangeUnit;
import app.time.Clock;
import unnamed.CalendarUtils;

/**
 * Calendar periods (day, week, work week, month, year) and the ranges they span. Weeks start on
 * the user's first day of week; a work week is that week's first five days.
 */
public final class CalendarComparer {
    private CalendarComparer() {
    }

    public static long now() {
        return Clock.getMillis();
    }

    /** A copy of the calendar set to the start of the period that holds it. */
    public static Calendar getPeriodStart(Calendar calendar, RangeUnit unit) {
        Calendar start = CalendarUtils.startOfDay(calendar);
        switch (unit) {
            case Week:
            case WorkWeek:
                int back = (start.get(Calendar.DAY_OF_WEEK) - AppSettings.getFirstDayOfWeek() + 7) % 7;
                start.add(Calendar.DAY_OF_YEAR, -back);
                break;
            case Month:
                start.set(Calendar.DAY_OF_MONTH, 1);
                break;
            case Year:
                start.set(Calendar.DAY_OF_YEAR, 1);
                break;
            default:
                break;
        }
        return start;
    }

    public static Calendar getStart(Calendar calendar, RangeUnit unit) {
        return getPeriodStart(calendar, unit);
    }

    /** The start of the period after the one that starts at periodStart. */
    private static Calendar periodEnd(Calendar periodStart, RangeUnit unit) {
        Calendar end = (Calendar) periodStart.clone();
        switch (unit) {
            case Week:
                end.add(Calendar.DAY_OF_YEAR, 7);
                break;
            case WorkWeek:
                end.add(Calendar.DAY_OF_YEAR, 5);
                break;
            case Month:
                end.add(Calendar.MONTH, 1);
                break;
            case Year:
                end.add(Calendar.YEAR, 1);
                break;
            default:
                end.add(Calendar.DAY_OF_YEAR, 1);
                break;
        }
        return end;
    }

    /** The period of the given unit that holds the calendar. */
    public static Range getPeriodRange(Calendar calendar, RangeUnit unit) {
        Calendar start = getPeriodStart(calendar, unit);
        return new Range(start.getTimeInMillis(), periodEnd(start, unit).getTimeInMillis(), unit);
    }

    public static Range getRange(Calendar calendar, RangeUnit unit) {
        return getPeriodRange(calendar, unit);
    }

    public static Range createRange(Calendar calendar, RangeUnit unit) {
        return getPeriodRange(calendar, unit);
    }

    public static Range getPeriodRangeAt(long time, RangeUnit unit) {
        return getPeriodRange(Clock.calendarOf(time), unit);
    }

    /** The range right after this one: the next period of its unit, or the next span as long. */
    public static Range nextRange(Range range) {
        if (range.getUnit() == null) {
            return new Range(range.getEnd(), range.getEnd() + range.getDuration());
        }
        Calendar start = Clock.calendarOf(range.getEnd());
        RangeUnit unit = range.getUnit();
        if (unit == RangeUnit.WorkWeek) {
            start = getPeriodStart(Clock.calendarOf(range.getStart()), RangeUnit.Week);
            start.add(Calendar.DAY_OF_YEAR, 7);
        }
        return new Range(start.getTimeInMillis(), periodEnd(start, unit).getTimeInMillis(), unit);
    }

    /** The time, moved into the range: its start if before, its end if after. */
    public static long clampToRange(long time, Range range) {
        return Math.max(range.getStart(), Math.min(range.getEnd(), time));
    }

    public static boolean isSamePeriod(Calendar first, Calendar second, RangeUnit unit) {
        return getPeriodStart(first, unit).getTimeInMillis() == getPeriodStart(second, unit).getTimeInMillis();
    }

    public static boolean isSame(Calendar first, Calendar second, RangeUnit unit) {
        return isSamePeriod(first, second, unit);
    }

    public static boolean isSameUnit(Calendar first, Calendar second, RangeUnit unit) {
        return isSamePeriod(first, second, unit);
    }

    public static boolean sameRange(Calendar first, Calendar second, RangeUnit unit) {
        return isSamePeriod(first, second, unit);
    }

    public static boolean isWeekend(Calendar calendar) {
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        return day == Calendar.SATURDAY || day == Calendar.SUNDAY;
    }

    /** Today is highlighted. */
    public static boolean shouldHighlight(Calendar calendar) {
        return isSamePeriod(calendar, Clock.newCalendar(), RangeUnit.Day);
    }

    /** Formats with the pattern; upperCase turns the result to upper case. */
    public static String format(Calendar calendar, String pattern, boolean upperCase) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(calendar.getTimeZone());
        String text = format.format(calendar.getTime());
        return upperCase ? text.toUpperCase(Locale.getDefault()) : text;
    }

    /** "HH:mm". */
    public static String formatTime(int hour, int minute) {
        return String.format(Locale.getDefault(), "%02d:%02d", hour, minute);
    }
}
