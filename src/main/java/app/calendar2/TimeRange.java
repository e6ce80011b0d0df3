/*
 * Holds a span between two zoned date-times, tagged with a RangeUnit and a DayOffset. A span can
 * be built directly, from a DateRange, or by widening an existing span to whole days or whole
 * months. Iterating walks from start in steps of the unit's amount, and TimeRangeIterator produces
 * one sub-range per step. size() counts those steps by running a full iteration.
 */
package app.calendar2;

import shared.RangeFactory;

import java.time.ZonedDateTime;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.Iterator;

import api.client.SettingsHelper;

import app.data.query.ClockFlows;

import app.daterange.DateRange;
import app.daterange.DateRangeType;

import app.jiffy.util.JiffyUtils;

import app.util2.DayOffset;

import kotlin.NoWhenBranchMatchedException;

import ld.j_2;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class TimeRange implements Iterable, KMappedMarker {
    public static final RangeFactory Companion = new RangeFactory(18, 0);
    /**
     * Day offset that asDays and asMonths use to find day and month boundaries; ranges built by
     * those two methods or from a DateRange carry the default state instead.
     */
    public final DayOffset calendarSettings;
    public final ZonedDateTime start;
    public final ZonedDateTime stop;
    public final RangeUnit unit;

    public TimeRange(DayOffset calendarSettings, RangeUnit unit, ZonedDateTime start, ZonedDateTime stop) {
        this.unit = unit;
        this.start = start;
        this.stop = stop;
        this.calendarSettings = calendarSettings;
    }

    // Mask bit 16 replaces calendarSettings with the default state; bit 8 reads the first day of week.
    public TimeRange(RangeUnit unit, ZonedDateTime zonedDateTime, ZonedDateTime zonedDateTime2, DayOffset calendarSettings, int i) {
        // Flag 24, as passed by asDays and asMonths, is 16 | 8, so both the default-state
        // substitution and the week-day read apply.
        this((i & 16) != 0 ? ClockFlows.defaultState() : calendarSettings, unit, zonedDateTime, zonedDateTime2);
        if ((i & 8) != 0) {
            WeekUtils.firstDayOfWeek();
        }
    }

    public TimeRange(DateRange range) {
        RangeUnit rangeUnit;
        j_2.j(range, "range");
        RangeUnit.Companion.getClass();
        DateRangeType range2 = range.range;
        j_2.j(range2, "range");
        // Maps by ordinal, so the first nine DateRangeType constants must keep the same order as
        // the RangeUnit constants; any other ordinal throws NoWhenBranchMatchedException.
        switch (range2.ordinal()) {
            case 0:
                rangeUnit = RangeUnit.Unset;
                break;
            case 1:
                rangeUnit = RangeUnit.Hour;
                break;
            case 2:
                rangeUnit = RangeUnit.Day;
                break;
            case 3:
                rangeUnit = RangeUnit.Week;
                break;
            case 4:
                rangeUnit = RangeUnit.WorkWeek;
                break;
            case 5:
                rangeUnit = RangeUnit.Month;
                break;
            case 6:
                rangeUnit = RangeUnit.Year;
                break;
            case 7:
                rangeUnit = RangeUnit.Last32Days;
                break;
            case 8:
                rangeUnit = RangeUnit.Custom;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The cast requires copyCalendar to return a GregorianCalendar, else ClassCastException is
        // thrown.
        ZonedDateTime zonedDateTime = ((GregorianCalendar) SettingsHelper.copyCalendar(range.start)).toZonedDateTime();
        j_2.i(zonedDateTime, "range.start as Gregorian…lendar).toZonedDateTime()");
        ZonedDateTime zonedDateTime2 = ((GregorianCalendar) SettingsHelper.copyCalendar(range.end)).toZonedDateTime();
        j_2.i(zonedDateTime2, "range.stop as GregorianCalendar).toZonedDateTime()");
        WeekUtils.firstDayOfWeek();
        this.unit = rangeUnit;
        this.start = zonedDateTime;
        this.stop = zonedDateTime2;
        this.calendarSettings = ClockFlows.defaultState();
    }

    /**
     * Widens to whole days, from the start of the start's day through the end of the stop's day,
     * both computed with this range's offset.
     */
    public final TimeRange asDays() {
        DayOffset calendarSettings = this.calendarSettings;
        return new TimeRange(RangeUnit.Day, JiffyUtils.startOfDay(this.start, calendarSettings), JiffyUtils.endOfDay(this.stop, calendarSettings), null, 24);
    }

    /**
     * Widens to whole months, from the start of the start's month through the end of the last day
     * of the stop's month.
     */
    public final TimeRange asMonths() {
        RangeUnit rangeUnit = RangeUnit.Month;
        ZonedDateTime startOfMonth = JiffyUtils.startOfMonth(this.start, this.calendarSettings);
        ZonedDateTime lastDay = this.stop;
        j_2.j(lastDay, "<this>");
        DayOffset calendarSettings = this.calendarSettings;
        // Shifts by the offset before locating the month end and shifts back after. Example: day
        // 10 of a 30-day month adds 30 - 10 = 20 days, landing on day 30.
        ZonedDateTime zonedDateTimeMinusDayOffset = JiffyUtils.minusDayOffset(lastDay, calendarSettings);
        int dayOfMonth = zonedDateTimeMinusDayOffset.getDayOfMonth();
        ZonedDateTime zonedDateTimePlusDays = zonedDateTimeMinusDayOffset.plusDays(zonedDateTimeMinusDayOffset.toLocalDate().lengthOfMonth() - dayOfMonth);
        j_2.i(zonedDateTimePlusDays, "normalized.plusDays((day…h - currentDay).toLong())");
        return new TimeRange(rangeUnit, startOfMonth, JiffyUtils.endOfDay(JiffyUtils.plusDayOffset(zonedDateTimePlusDays, calendarSettings), calendarSettings), null, 24);
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        ZonedDateTime start = this.start;
        ZonedDateTime stop = this.stop;
        RangeUnit range = this.unit;
        return new TimeRangeIterator(range, start, stop);
    }

    /**
     * Counts sub-ranges by exhausting a fresh iterator, so cost grows with the number of steps; a
     * count wrapping past Integer.MAX_VALUE throws ArithmeticException.
     */
    public final int size() {
        if (((Object) this) instanceof Collection) {
            return ((Collection) (Object) this).size();
        }
        Iterator it = iterator();
        int i = 0;
        do {
            TimeRangeIterator timeRangeIterator = (TimeRangeIterator) it;
            if (!timeRangeIterator.hasNext()) {
                return i;
            }
            timeRangeIterator.next();
            i++;
        } while (i >= 0);
        throw new ArithmeticException("Count overflow has happened.");
    }

    public final String toString() {
        // Example output: "Day, <start>, <stop>", with both ends in ZonedDateTime.toString form.
        StringBuilder sbStartBuilder = new StringBuilder(this.unit.name());
        sbStartBuilder.append(", ");
        sbStartBuilder.append(this.start);
        sbStartBuilder.append(", ");
        sbStartBuilder.append(this.stop);
        return sbStartBuilder.toString();
    }
}
