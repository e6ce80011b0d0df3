/*
 * Lookup from ProjectSortOrder ordinal to case numbers 1 to 3 for the three listed constants;
 * other slots stay 0. Each assignment is guarded, so a constant missing at run time skips only its
 * own slot.
 */
package app.util2;

import com.sybemex.jiffy.enums.ProjectSortOrder;

// Maps ProjectSortOrder ordinals to switch case numbers
public abstract class ProjectSortOrderMapping
{
    public static final int[] $SwitchMap$com$sybemex$jiffy$enums$ProjectSortOrder = new int[ProjectSortOrder.values().length];

    static {
        try {
            $SwitchMap$com$sybemex$jiffy$enums$ProjectSortOrder[ProjectSortOrder.AlphabeticallyCustomer.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sybemex$jiffy$enums$ProjectSortOrder[ProjectSortOrder.AlphabeticallyProject.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sybemex$jiffy$enums$ProjectSortOrder[ProjectSortOrder.MostRecentUsed.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
