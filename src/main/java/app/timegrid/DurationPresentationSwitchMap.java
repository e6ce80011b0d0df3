/*
 * Maps each DurationPresentation constant's ordinal to a fixed case number from 1 to 4, for use in
 * switch statements. Slots that are never assigned stay 0. Each assignment catches
 * NoSuchFieldError, so a constant that is absent at run time leaves its slot at 0 instead of
 * failing class initialization.
 */
package app.timegrid;

import com.sybemex.jiffy.DurationPresentation;

public abstract class DurationPresentationSwitchMap {
    public static final int[] $SwitchMap$com$sybemex$jiffy$DurationPresentation = new int[DurationPresentation.values().length];

    static {
        try {
            $SwitchMap$com$sybemex$jiffy$DurationPresentation[DurationPresentation.HFraction.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sybemex$jiffy$DurationPresentation[DurationPresentation.HMS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sybemex$jiffy$DurationPresentation[DurationPresentation.Minutes.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sybemex$jiffy$DurationPresentation[DurationPresentation.UNKNOWN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
