/*
 * Maps each AdjustmentType ordinal to a case number, 1 for set, 2 for adjust and 0 for any other
 * value, so a switch can branch on fixed numbers.
 */
package unnamed;

import com.sybemex.jiffy.data.AdjustmentType;

public abstract class AdjustmentTypeMap {
    public static final int[] $SwitchMap$com$sybemex$jiffy$data$AdjustmentType;

    // Case numbers used when switching over AdjustmentType values
    static {
        int[] map = new int[AdjustmentType.values().length];
        try {
            map[AdjustmentType.set.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[AdjustmentType.adjust.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$sybemex$jiffy$data$AdjustmentType = map;
    }
}
