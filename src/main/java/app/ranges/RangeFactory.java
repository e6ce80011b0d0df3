package app.ranges;

import java.util.Calendar;

import api.client.SettingsHelper;

import app.daterange.DateRange;
import app.daterange.DateRangeType;

/**
 * Builds the DateRange partitions of a DateRangeType on the calendar.
 */
public final class RangeFactory {

    private RangeFactory() {
    }

    /**
     * The partition that begins at start and lasts one unit of type; a type without a calendar
     * step (amount 0) lasts until the next midnight.
     */
    public static DateRange create(DateRangeType type, Calendar start) {
        Calendar end = SettingsHelper.copyCalendar(start);
        if (type.amount == 0) {
            SettingsHelper.clearTimeOfDay(end);
            end.add(Calendar.DAY_OF_MONTH, 1);
        } else {
            end.add(type.calendarField, type.amount);
        }
        return new DateRange(type, SettingsHelper.copyCalendar(start), end);
    }

    /**
     * The partition of type that contains time: its start is the start of the hour, day, week (on
     * the configured first day), month or year of time.
     */
    public static DateRange rangeContaining(DateRangeType type, Calendar time) {
        Calendar start = SettingsHelper.copyCalendar(time);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        if (type != DateRangeType.Hour) {
            SettingsHelper.clearTimeOfDay(start);
        }
        switch (type) {
            case Week:
            case WorkWeek:
                int firstDay = SettingsHelper.getFirstDayOfWeekSetting();
                if (firstDay == 0) {
                    firstDay = start.getFirstDayOfWeek();
                }
                start.add(Calendar.DAY_OF_MONTH, -((start.get(Calendar.DAY_OF_WEEK) - firstDay + 7) % 7));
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
        return create(type, start);
    }

    /** The day that contains day, from its midnight to the next. */
    public static DateRange dayRange(Calendar day) {
        return rangeContaining(DateRangeType.Day, day);
    }
}
