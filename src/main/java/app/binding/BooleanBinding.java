/*
 * Shows or hides a FrameLayout root from one Boolean property. setVisible, or setVariable with id
 * 121, stores the value, sets dirty bit 0x1 and requests a rebind. executeBindings then takes and
 * clears the flags under the lock and passes the value to BindingAdapters.setVisible.
 * invalidateAll sets bit 0x2, so the first pass applies the visibility even when no value was ever
 * set.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import unnamed.BindingAdapters;

public final class BooleanBinding extends FrameLayoutBindingBase {

    /**
     * Bit 0x1 marks a changed visible value and bit 0x2 a full invalidation; executeBindings tests
     * both through the mask 0x3.
     */
    public long dirtyFlags;

    /** Binds project_page_stats_empty, whose root is the FrameLayout shown or hidden. */
    public BooleanBinding(final View root) {
        this(null, root, (FrameLayout) root);
        setRootTag(root);
        invalidateAll();
    }

    public BooleanBinding(final Object componentOrNull, final View root, final FrameLayout bindingTarget) {
        super(componentOrNull, root, bindingTarget);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(final int variableId, final Object value) {
        boolean variableSet = true;
        if (121 == variableId) {
            setVisible((Boolean) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setVisible(final Boolean visible) {
        this.visible = visible;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(121);
        requestRebind();
    }

    @Override
    public final boolean A(final int localFieldId, final int fieldId, final Object object) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlagsLocal;
        synchronized (this) {
            // Copying and then zeroing under the lock means a setVisible call made during this
            // pass sets fresh bits and gets its own rebind instead of being lost.
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        Boolean visible = this.visible;
        boolean viewVisibilityOrVisibleFieldFalseVisibility = false;

        if ((dirtyFlagsLocal & 0x3L) != 0) {
            // A null value falls back to false, so an unset property hides the frame rather than
            // failing on unboxing.
            if (visible != null) {
                viewVisibilityOrVisibleFieldFalseVisibility = visible;
            }
        }
        if ((dirtyFlagsLocal & 0x3L) != 0) {
            BindingAdapters.setVisible(this.frameLayout, viewVisibilityOrVisibleFieldFalseVisibility);
        }
    }
}
