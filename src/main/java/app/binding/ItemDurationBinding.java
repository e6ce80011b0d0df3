/*
 * Binds a calendar time-block row: a color bar, title and subtitle texts, three icons, and an
 * included duration layout whose binding is linked as a child. Variables 50 and 67 must both be
 * non-null; each sets its stored handler or item to null, raises its dirty bit and requests a
 * rebind. When the item or full-invalidation bits are set, executeBindings resets the row:
 * transparent bar, null texts, hidden icons and a cleared duration. invalidateAll,
 * hasPendingBindings and F also reach into the included binding, so the row stays pending while
 * either binding is.
 */
package app.binding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.sybemex.jiffy.R;
import app.maps.MapSupport;
import unnamed.Checks;
import androidx.databinding.ViewDataBinding.IncludedLayouts;

public final class ItemDurationBinding extends CalendarTimeBlockBindingBase {
    /**
     * One include: the view in slot 2 hosts item_duration_f1, whose binding lands in slot 8 of the
     * nine-slot array.
     */
    public static final IncludedLayouts includeLayout;

    static {
        includeLayout = new IncludedLayouts(9);
        includeLayout.setIncludes(
                2, new String[] {"item_duration_f1"}, new int[] {8}, new int[] {R.layout.item_duration_f1});
    }

    /**
     * Bits: 0x1 for the included binding, 0x2 the item, 0x4 the handler and 0x8 full invalidation;
     * 0x10 and 0x40 are only ever set on the local copy in executeBindings.
     */
    public long dirtyFlags = -1L;

    public ItemDurationBinding(final View root) {
        this(root, ViewDataBinding.z(root, 9, includeLayout, null));
    }

    // Views are mapped once and handed to the real constructor.
    private ItemDurationBinding(final View root, final Object[] bindings) {
        super(null, root, (LinearLayout) bindings[0], (View) bindings[1], (ImageView) bindings[7], (TextView) bindings[3], (TextView) bindings[5], (ImageView) bindings[4], (ImageView) bindings[6], (DurationItemBinding3) bindings[8]);
        ((LinearLayout) this.container).setTag(null);
        this.colorBar.setTag(null);
        ((LinearLayout) bindings[2]).setTag(null);
        ((ImageView) this.startIcon).setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        ((ImageView) this.middleIcon).setTag(null);
        ((ImageView) this.endIcon).setTag(null);
        // Setting mContainingBinding ties the included binding to this one, so the child's rebind
        // requests are routed through this parent.
        ViewDataBinding included = (DurationItemBinding3) this.durationBinding;
        if (included != null) {
            included.mContainingBinding = this;
        }
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
        }
        ((DurationItemBinding3) this.durationBinding).invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checked after leaving the lock, because the child keeps its own flags and its own lock.
        if (((DurationItemBinding3) this.durationBinding).hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object value) {
        boolean variableSet = true;
        if (50 == variableId) {
            Checks.checkNotNull(value);
            this.handler = null;
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(50);
            requestRebind();
        }
        else if (67 == variableId) {
            Checks.checkNotNull(value);
            I(1, null);
            this.item = null;
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(67);
            requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void F(final LifecycleOwner lifecycleOwner) {
        super.F(lifecycleOwner);
        ((DurationItemBinding3) this.durationBinding).F(lifecycleOwner);
    }

    @Override
    public final boolean A(final int localFieldId, final int fieldId, final Object object) {
        switch (localFieldId) {
            case 0 :
                return onChangeDurationBinding((DurationItemBinding3) object, fieldId);
            case 1 :
                return onChangeItem(object, fieldId);
        }
        return false;
    }
    private boolean onChangeDurationBinding(final DurationItemBinding3 durationBinding, final int fieldId) {
        // Only field id 0 marks the row dirty; any other id returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem(final Object item, final int fieldId) {
        Checks.checkNotNull(item);
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlagsLocal;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        Checks.checkNotNull(this.handler);
        Checks.checkNotNull(this.item);
        // Mask 0xa combines the item bit 0x2 with full invalidation 0x8; after invalidateAll the
        // local flags are 8, 8 & 0xa = 8, so the reset branch below runs.
        long itemDirty = dirtyFlagsLocal & 0xaL;
        int hiddenVisibility;
        int goneVisibility;
        if (itemDirty != 0L) {
            if (itemDirty != 0L) {
                dirtyFlagsLocal |= 0x10L;
            }
            if ((dirtyFlagsLocal & 0xaL) != 0L) {
                dirtyFlagsLocal |= 0x40L;
            }
            // 4 and 8 are View.INVISIBLE and View.GONE: the start and end icons keep their space
            // while the middle icon collapses. When nothing relevant is dirty both stay 0, but
            // they are not used then.
            hiddenVisibility = 4;
            goneVisibility = 8;
        } else {
            hiddenVisibility = 0;
            goneVisibility = 0;
        }
        // Mask 0xc combines the handler bit 0x4 with full invalidation, so a handler change or
        // invalidateAll clears all four listeners.
        if ((dirtyFlagsLocal & 0xcL) != 0) {
            ((LinearLayout) this.container).setOnClickListener(null);
            ((LinearLayout) this.container).setOnLongClickListener(null);
            ((LinearLayout) this.container).setOnTouchListener(null);
            ((ImageView) this.endIcon).setOnClickListener(null);
        }
        if ((dirtyFlagsLocal & 0xaL) != 0) {
            // ColorDrawable(0) is fully transparent, so the bar shows no color.
            this.colorBar.setBackground(new ColorDrawable(0));
            ((ImageView) this.startIcon).setVisibility(hiddenVisibility);
            MapSupport.setTextIfChanged(this.titleText, null);
            MapSupport.setTextIfChanged(this.subtitleText, null);
            ((ImageView) this.middleIcon).setVisibility(goneVisibility);
            ((ImageView) this.endIcon).setVisibility(hiddenVisibility);
            ((DurationItemBinding3) this.durationBinding).clearDuration();
        }
        ((DurationItemBinding3) this.durationBinding).m();
    }
}
