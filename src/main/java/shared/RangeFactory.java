package shared;

import api.client.SettingsHelper;
import app.calendar2.RangeUnit;
import app.calendar2.TimeRange;
import app.calendar2.WeekUtils;
import app.data.query.ClockFlows;
import app.jiffy.util.JiffyUtils;
import app.time.Clock;
import app.util2.DayOffset;

import java.time.DayOfWeek;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;

/**
 * Builds TimeRanges; the companion of TimeRange.
 */
public final class RangeFactory {
    public final int kind;

    public RangeFactory(int kind, int flags) {
        this.kind = kind;
    }

    /**
     * The range of the unit that contains time. It starts at the unit's start, weeks on
     * firstDayOfWeek, and ends where the next one starts; units without a step span one day.
     */
    public final TimeRange createRange(RangeUnit unit, ZonedDateTime time, DayOfWeek firstDayOfWeek, DayOffset settings) {
        ZonedDateTime start;
        switch (unit) {
            case Hour:
                start = time.truncatedTo(ChronoUnit.HOURS);
                break;
            case Week:
            case WorkWeek:
                start = JiffyUtils.startOfWeek(time, settings, firstDayOfWeek);
                break;
            case Month:
                start = JiffyUtils.startOfMonth(time, settings);
                break;
            case Year:
                start = JiffyUtils.startOfYear(time, settings);
                break;
            default:
                start = JiffyUtils.startOfDay(time, settings);
        }
        ZonedDateTime stop = unit.amount == 0 ? JiffyUtils.endOfDay(time, settings) : start.plus(unit.amount, unit.temporalUnit);
        return new TimeRange(settings, unit, start, stop);
    }

    /** The range of unit that contains time, with the configured week start and day start. */
    public final TimeRange rangeFor(RangeUnit unit, ZonedDateTime time) {
        return createRange(unit, time, WeekUtils.firstDayOfWeek(), ClockFlows.defaultState());
    }

    /** The range of the chosen summary unit that contains now. */
    public final TimeRange current() {
        return createRange(SettingsHelper.getSummaryRange(), Clock.getZonedDateTime(), WeekUtils.firstDayOfWeek(), ClockFlows.defaultState());
    }

    /**
     * The range from start to stop, of the given unit, with the configured day start. A custom
     * range's stop names its last day, which the range includes: it ends where the next day starts.
     */
    public static TimeRange of(RangeUnit unit, ZonedDateTime start, ZonedDateTime stop) {
        return new TimeRange(ClockFlows.defaultState(), unit, start, unit == RangeUnit.Custom ? stop.plusDays(1L) : stop);
    }
}
