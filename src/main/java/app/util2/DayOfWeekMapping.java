/*
 * Builds a lookup once, at class load, from each DayOfWeek ordinal to a case number from 1 for
 * MONDAY to 7 for SUNDAY, for use by switch statements.
 */
package app.util2;

import java.time.DayOfWeek;

// Maps DayOfWeek ordinals to switch case numbers
public abstract class DayOfWeekMapping
{
    public static final int[] $SwitchMap$java$time$DayOfWeek;

    static {
        int[] mapping = new int[DayOfWeek.values().length];
        // Each entry is set in its own try, so a constant missing at run time leaves only its slot
        // at 0 and class initialization does not fail.
        try {
            mapping[DayOfWeek.MONDAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DayOfWeek.TUESDAY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DayOfWeek.WEDNESDAY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DayOfWeek.THURSDAY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DayOfWeek.FRIDAY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DayOfWeek.SATURDAY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DayOfWeek.SUNDAY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$java$time$DayOfWeek = mapping;
    }
}
