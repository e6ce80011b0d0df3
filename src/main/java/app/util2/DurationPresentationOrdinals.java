/*
 * Maps each DurationPresentation constant's ordinal to a fixed case number from 1 to 3, so a
 * switch over these numbers does not depend on enum order. A constant absent at runtime is skipped
 * through NoSuchFieldError, and its slot keeps 0, which matches no case.
 */
package app.util2;

import com.sybemex.jiffy.DurationPresentation;

/** Switch indices for DurationPresentation constants. */
public abstract class DurationPresentationOrdinals {
    public static final int[] $SwitchMap$com$sybemex$jiffy$DurationPresentation = new int[DurationPresentation.values().length];

    static {
        try {
            $SwitchMap$com$sybemex$jiffy$DurationPresentation[DurationPresentation.HMS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sybemex$jiffy$DurationPresentation[DurationPresentation.HFraction.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sybemex$jiffy$DurationPresentation[DurationPresentation.Minutes.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
