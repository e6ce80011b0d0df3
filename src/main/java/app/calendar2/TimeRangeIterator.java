/*
 * Walks a span in fixed steps of the unit's amount and temporal unit, handing out one TimeRange
 * per step, which TimeRange.Companion builds from the current position. The first day of week and
 * the day offset are read once, at construction.
 */
package app.calendar2;

import shared.RangeFactory;

import java.time.DayOfWeek;
import java.time.ZonedDateTime;
import java.util.Iterator;

import app.data.query.ClockFlows;

import app.util2.DayOffset;

import ld.j_2;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class TimeRangeIterator implements Iterator, KMappedMarker {
    /**
     * Position of the next sub-range; only next() advances it.
     */
    public ZonedDateTime current;
    public final DayOfWeek firstDayOfWeek;
    public final RangeUnit range;
    public final DayOffset settings;
    public final ZonedDateTime stop;

    public TimeRangeIterator(RangeUnit range, ZonedDateTime zonedDateTime, ZonedDateTime zonedDateTime2) {
        DayOfWeek first_day_of_week = WeekUtils.firstDayOfWeek();
        DayOffset dayOffsetDefaultState = ClockFlows.defaultState();
        j_2.j(range, "range");
        j_2.j(zonedDateTime, "start");
        j_2.j(zonedDateTime2, "stop");
        this.range = range;
        this.firstDayOfWeek = first_day_of_week;
        this.settings = dayOffsetDefaultState;
        this.current = zonedDateTime;
        this.stop = zonedDateTime2;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        // True while one more step from current does not pass stop. Example: Day from Monday 00:00
        // to Wednesday 00:00 yields Monday and Tuesday, then ends because Thursday is after
        // Wednesday.
        return !this.current.plus(this.range.amount, this.range.temporalUnit).isAfter(this.stop);
    }

    @Override // java.util.Iterator
    public final Object next() {
        RangeFactory rangeFactory = TimeRange.Companion;
        ZonedDateTime zonedDateTime = this.current;
        RangeUnit range = this.range;
        DayOfWeek firstDayOfWeek = this.firstDayOfWeek;
        DayOffset calendarSettings = this.settings;
        TimeRange timeRange = rangeFactory.createRange(range, zonedDateTime, firstDayOfWeek, calendarSettings);
        // Advances after building the range, so the returned range starts at the old position.
        ZonedDateTime zonedDateTimePlus = this.current.plus(this.range.amount, this.range.temporalUnit);
        j_2.i(zonedDateTimePlus, "current.plus(range.amount, range.calendarPart)");
        this.current = zonedDateTimePlus;
        return timeRange;
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
