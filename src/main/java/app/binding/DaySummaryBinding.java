/*
 * Binds a ChartStyleItem kept in the holder field to day, week and hourly duration views. Setting
 * variable 73 swaps the item and marks bit 0x1. Observed field changes 29, 124, 86 and 13 mark
 * bits 0x2, 0x4, 0x8 and 0x10, and v() marks the full-rebind bit 0x20. l() takes and clears the
 * bits, then refreshes only the groups whose mask meets a pending bit: primary (0x23), secondary
 * (0x25), enabled (0x29) and tertiary (0x31). Each mask holds 0x1 and 0x20, so a new item or a
 * full rebind refreshes all four groups.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import unnamed.BindingAdapters;
import app.model.ChartStyleItem;
import app.model2.ElapsedTime;
import com.sybemex.jiffy.views.DurationView;

public final class DaySummaryBinding extends ViewBinding {

    /**
     * Slots 7 to 9 get the day, week and hourly-balance ids; the constructor passes them to the
     * superclass as TextViews, while slots 1 to 6 become the fields declared here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.sybemex.jiffy.R.id.daySummary, 7);
        sViewsWithIds.put(com.sybemex.jiffy.R.id.weekSummary, 8);
        sViewsWithIds.put(com.sybemex.jiffy.R.id.hourlyBalance, 9);
    }

    /**
     * Bits 0x2, 0x4, 0x8 and 0x10 each feed exactly one view group in l(); 0x1 and 0x20 feed all
     * of them; methods touch it only under this object's lock.
     */
    public long dirtyFlags = 0xffffffffffffffffL;
    public final ProgressBar dayProgress;
    public final DurationView daySummary;
    public final DurationView weekSummary;
    public final LinearLayout hourlyLayout;
    public final ProgressBar hourlyProgress;
    public final DurationView hourlyDuration;

    public DaySummaryBinding(View root) {
        this(root, androidx.databinding.q_2.z(root, 10, null, sViewsWithIds));
    }

    private DaySummaryBinding(View root, Object[] bindings) {
        super(null, root, (TextView) bindings[7], (TextView) bindings[9], (TextView) bindings[8]);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.dayProgress = (android.widget.ProgressBar) bindings[1];
        this.dayProgress.setTag(null);
        this.daySummary = (com.sybemex.jiffy.views.DurationView) bindings[2];
        this.daySummary.setTag(null);
        this.weekSummary = (com.sybemex.jiffy.views.DurationView) bindings[3];
        this.weekSummary.setTag(null);
        this.hourlyLayout = (android.widget.LinearLayout) bindings[4];
        this.hourlyLayout.setTag(null);
        this.hourlyProgress = (android.widget.ProgressBar) bindings[5];
        this.hourlyProgress.setTag(null);
        this.hourlyDuration = (com.sybemex.jiffy.views.DurationView) bindings[6];
        this.hourlyDuration.setTag(null);
        root.setTag(com.sybemex.jiffy.R.id.dataBinding, this);
        v();
    }

    @Override
    public final void v() {
        synchronized(this) {
                dirtyFlags = 0x20L;
        }
        super.D();
    }

    @Override
    public final boolean t() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean A(int localFieldId, int fieldId, Object observable) {
        if (localFieldId != 0)
            return false;
        // Any field id other than 0, 29, 124, 86 or 13 returns false and leaves the bits alone.
        ChartStyleItem observedItem = (ChartStyleItem) observable;
        boolean observedFieldsChanged = false;
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            observedFieldsChanged = true;
            return observedFieldsChanged;
        }
        if (fieldId == 29) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            observedFieldsChanged = true;
            return observedFieldsChanged;
        }
        if (fieldId == 124) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            observedFieldsChanged = true;
            return observedFieldsChanged;
        }
        if (fieldId == 86) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            observedFieldsChanged = true;
            return observedFieldsChanged;
        }
        if (fieldId == 13) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            observedFieldsChanged = true;
            return observedFieldsChanged;
        }
        return observedFieldsChanged;
    }

    @Override
    public final boolean G(int variableId, Object variable)  {
        boolean variableSet = true;
        if (73 == variableId) {
            // The cast throws ClassCastException for a value that is not a ChartStyleItem; null is
            // accepted and makes l() treat every duration as missing.
            ChartStyleItem theme = (ChartStyleItem) variable;
            I(0, theme);
            this.holder = theme;
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(73);
            D();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void l() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step keeps a bit set during the updates pending for
        // the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChartStyleItem theme = (ChartStyleItem) this.holder;
        boolean themeTertiaryBoolean = false;
        ElapsedTime themeTertiaryElapsedTime = null;
        ElapsedTime themePrimaryElapsedTime = null;
        boolean themeTertiaryBoolean1 = false;
        boolean themePrimaryBoolean1 = false;
        boolean themePrimaryBoolean = false;
        java.lang.Boolean themeEnabledBoolean = null;
        boolean themeEnabledBoolean1 = false;
        ElapsedTime themeSecondaryElapsedTime = null;

        // Tertiary group: a null tertiary time passes true for the hourly progress bar and false
        // for the duration view, and the reverse when a time is present; a null item counts as a
        // null time.
        long themeTertiaryBooleanMask = (dirtyFlags & 0x31L);
        if (themeTertiaryBooleanMask != 0) {
            if (theme != null) {
                themeTertiaryElapsedTime = theme.tertiary;
            }

            themeTertiaryBoolean = themeTertiaryElapsedTime == null;
            if (themeTertiaryElapsedTime != null) {
                themeTertiaryBoolean1 = true;
            }
        }

        long themeSecondaryMask = (dirtyFlags & 0x25L);
        if (themeSecondaryMask != 0) {
            if (theme != null) {
                themeSecondaryElapsedTime = theme.secondary;
            }
        }

        long themeEnabledMask = (dirtyFlags & 0x29L);
        if (themeEnabledMask != 0) {
            if (theme != null) {
                themeEnabledBoolean = theme.enabled;
            }

            // a missing value counts as false
            if (themeEnabledBoolean != null) {
                themeEnabledBoolean1 = themeEnabledBoolean;
            }
        }

        // Same pattern as the tertiary group, for the day progress bar and day duration.
        long themePrimaryMask = (dirtyFlags & 0x23L);
        if (themePrimaryMask != 0) {
            if (theme != null) {
                themePrimaryElapsedTime = theme.primary;
            }

            themePrimaryBoolean = themePrimaryElapsedTime == null;
            if (themePrimaryElapsedTime != null) {
                themePrimaryBoolean1 = true;
            }
        }
        // Example: a change to observed field 86 sets only 0x8; 0x8 & 0x29 is non-zero, but 0x8 &
        // 0x23, 0x25 and 0x31 are all zero, so only the hourly layout is updated.
        if ((dirtyFlags & 0x23L) != 0) {
            BindingAdapters.setVisible(this.dayProgress, themePrimaryBoolean);
            BindingAdapters.setVisible(this.daySummary, themePrimaryBoolean1);
            this.daySummary.setDuration(themePrimaryElapsedTime);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            this.weekSummary.setDuration(themeSecondaryElapsedTime);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            BindingAdapters.setShown(this.hourlyLayout, themeEnabledBoolean1);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            BindingAdapters.setVisible(this.hourlyProgress, themeTertiaryBoolean);
            BindingAdapters.setVisible(this.hourlyDuration, themeTertiaryBoolean1);
            this.hourlyDuration.setDuration(themeTertiaryElapsedTime);
        }
    }
}
