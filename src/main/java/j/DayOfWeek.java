/*
 * An enum of the seven days, Monday first, that answers temporal queries and can act as an
 * adjuster. As an accessor it supports only DAY_OF_WEEK among the ChronoField values and reports
 * it as 1 to 7. Fields that are not ChronoField values are delegated to the field itself.
 */
package j$.time;

import j$.time.format.DateTimeFormatterBuilder;
import j$.time.format.ResolverStyle;
import j$.time.format.TextStyle;
import j$.time.temporal.ChronoField;
import j$.time.temporal.ChronoUnit;
import j$.time.temporal.Temporal;
import j$.time.temporal.TemporalAccessor;
import j$.time.temporal.TemporalAdjuster;
import j$.time.temporal.TemporalField;
import j$.time.temporal.UnsupportedTemporalTypeException;
import j$.time.temporal.ValueRange;
import j$.time.temporal.m;

import java.util.Locale;

public enum DayOfWeek implements TemporalAccessor, TemporalAdjuster {
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    SUNDAY;

    /**
     * A cached copy of values(), since each values() call allocates a new array. It is indexed by
     * ordinal.
     */
    public static final DayOfWeek[] a_2 = values();

    /**
     * Maps 1 to MONDAY through 7 to SUNDAY by reading index i - 1. For example, 3 reads a_2[2],
     * which is WEDNESDAY.
     */
    public static DayOfWeek s(int i) {
        if (i >= 1 && i <= 7) {
            return a_2[i - 1];
        }
        g.a("Invalid value for DayOfWeek: ", i);
        return null;
    }

    @Override // j$.time.temporal.TemporalAccessor
    public final Object a(j$.time.format.a query) {
        if (query == m.c) {
            return ChronoUnit.DAYS;
        }
        return TemporalAccessor.super.a(query);
    }

    @Override // j$.time.temporal.TemporalAdjuster
    public final Temporal d(Temporal temporal) {
        return temporal.b(getValue(), ChronoField.DAY_OF_WEEK);
    }

    @Override // j$.time.temporal.TemporalAccessor
    public final boolean f(TemporalField temporalField) {
        boolean z = true;
        if (temporalField instanceof ChronoField) {
            return temporalField == ChronoField.DAY_OF_WEEK;
        }
        if (temporalField == null || !temporalField.s(this)) {
            z = false;
        }
        return z;
    }

    @Override // j$.time.temporal.TemporalAccessor
    public final long g(TemporalField temporalField) {
        // DAY_OF_WEEK yields getValue(), and any other ChronoField throws
        // UnsupportedTemporalTypeException. Fields of other types are delegated to their own
        // F(this).
        if (temporalField == ChronoField.DAY_OF_WEEK) {
            return getValue();
        }
        if (temporalField instanceof ChronoField) {
            throw new UnsupportedTemporalTypeException(d.a("Unsupported field: ", temporalField));
        }
        return temporalField.F(this);
    }

    @Override // j$.time.temporal.TemporalAccessor
    public final int get(TemporalField temporalField) {
        if (temporalField == ChronoField.DAY_OF_WEEK) {
            return getValue();
        }
        return TemporalAccessor.super.get(temporalField);
    }

    public String getDisplayName(TextStyle textStyle, Locale locale) {
        // Builds a new one-field formatter on every call. It prints only the day-of-week text, in
        // the given style and locale, with SMART resolving.
        DateTimeFormatterBuilder builder = new DateTimeFormatterBuilder();
        builder.appendText(ChronoField.DAY_OF_WEEK, textStyle);
        return builder.toFormatter(locale, ResolverStyle.SMART, null).format(this);
    }

    public int getValue() {
        // Relies on declaration order: MONDAY has ordinal 0 and value 1, and SUNDAY has ordinal 6
        // and value 7.
        return ordinal() + 1;
    }

    @Override // j$.time.temporal.TemporalAccessor
    public final ValueRange i(TemporalField temporalField) {
        if (temporalField == ChronoField.DAY_OF_WEEK) {
            return temporalField.range();
        }
        return TemporalAccessor.super.i(temporalField);
    }
}
