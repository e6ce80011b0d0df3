/*
 * Lists range kinds, each paired with the step TimeRangeIterator adds per item: amount of
 * temporalUnit. Unset and Last32Days carry no unit, WorkWeek steps a full week like Week, and
 * Custom steps zero days.
 */
package app.calendar2;

import shared.SmartReminderHelper;

import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalUnit;

public enum RangeUnit {
    Unset(null, 0),
    Hour(ChronoUnit.HOURS, 1),
    Day(ChronoUnit.DAYS, 1),
    Week(ChronoUnit.WEEKS, 1),
    WorkWeek(ChronoUnit.WEEKS, 1),
    Month(ChronoUnit.MONTHS, 1),
    Year(ChronoUnit.YEARS, 1),
    Last32Days(null, 0),
    Custom(ChronoUnit.DAYS, 0);

    public static final SmartReminderHelper Companion = new SmartReminderHelper(19, 0);
    public final long amount;
    public final TemporalUnit temporalUnit;

    RangeUnit(TemporalUnit temporalUnit, long j) {
        this.temporalUnit = temporalUnit;
        this.amount = j;
    }
}
