/*
 * Builds lookup tables once, at class load, that turn enum constants into case numbers starting at
 * 1, so a switch can branch on the table value instead of the ordinal. Each store sits in its own
 * try. A constant missing at run time therefore leaves its slot 0, a value no case matches,
 * instead of failing class initialization.
 */
package app.ui2;

import periods.PeriodType;

public abstract class ViewModeOrdinals {
    /**
     * Indices 0 to 6 map to 1 to 7, so the table needs at least seven ViewMode constants. A
     * shorter enum throws ArrayIndexOutOfBoundsException, which the catches do not cover.
     */
    public static final int[] $SwitchMap$app$ui2$ViewMode;
    public static final int[] $SwitchMap$periods$PeriodType;

    static {
        int[] modeOrdinals = new int[ViewMode.values().length];
        try {
            modeOrdinals[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            modeOrdinals[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            modeOrdinals[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            modeOrdinals[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            modeOrdinals[4] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            modeOrdinals[5] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            modeOrdinals[6] = 7;
        } catch (NoSuchFieldError e) {
        }
        int[] scopeOrdinals = new int[ViewScope.values().length];
        try {
            scopeOrdinals[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            scopeOrdinals[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            scopeOrdinals[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$ui2$ViewMode = modeOrdinals;
        int[] periodOrdinals = new int[PeriodType.values().length];
        try {
            // Keyed by ordinal, so Week maps to 2 wherever it sits in PeriodType.
            periodOrdinals[PeriodType.Day.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            periodOrdinals[PeriodType.Week.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            periodOrdinals[PeriodType.Month.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            periodOrdinals[PeriodType.Year.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            periodOrdinals[PeriodType.Custom.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            periodOrdinals[PeriodType.WorkWeek.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$periods$PeriodType = periodOrdinals;
    }
}
