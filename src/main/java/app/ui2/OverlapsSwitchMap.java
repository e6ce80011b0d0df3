/*
 * Maps each Overlaps constant's ordinal to a small case label, so a switch over Overlaps can
 * branch on ints.
 */
package app.ui2;

import com.sybemex.jiffy.utils.Overlaps;

// Case labels for switch statements over Overlaps, indexed by ordinal
public abstract class OverlapsSwitchMap {

    /**
     * Sized by the current number of constants. Any constant not set below keeps 0, which matches
     * no case label.
     */
    public static final int[] $SwitchMap$com$sybemex$jiffy$utils$Overlaps = new int[Overlaps.values().length];

    static {
        // Catching NoSuchFieldError lets the class still load when a named constant is absent at
        // runtime, leaving its slot at 0.
        try {
            $SwitchMap$com$sybemex$jiffy$utils$Overlaps[Overlaps.WITHIN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sybemex$jiffy$utils$Overlaps[Overlaps.COVER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sybemex$jiffy$utils$Overlaps[Overlaps.COVER_STOP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sybemex$jiffy$utils$Overlaps[Overlaps.COVER_START.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
