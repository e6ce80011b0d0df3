/*
 * Table that maps PreferenceName ordinals to switch case numbers 1 to 3. Constants not listed stay
 * 0.
 */
package unnamed;

import com.sybemex.jiffy.data.entity.PreferenceName;

// Lookup table used to switch over PreferenceName values.
public abstract class PreferenceNameOrdinals
{
    public static final int[] $SwitchMap$com$sybemex$jiffy$data$entity$PreferenceName;

    static {
        int[] ordinals = new int[PreferenceName.values().length];
        // Each NoSuchFieldError catch lets the table build even when a constant is missing from
        // the enum, and leaves that slot at 0.
        try {
            ordinals[PreferenceName.TopMessage.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PreferenceName.ShowQuickSummary.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PreferenceName.SummaryOnOwners.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$sybemex$jiffy$data$entity$PreferenceName = ordinals;
    }
}
