/*
 * Wraps a LinearLayout root with nothing to bind: setVariable returns true for any id without
 * storing it, A ignores every change, and executeBindings only clears the flag. The constructor
 * never invalidates, so nothing is pending until invalidateAll sets the flag to 1 and requests a
 * rebind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

public final class LinearLayoutBinding extends LinearLayoutBindingBase {
    public long dirtyFlags;

    public LinearLayoutBinding(final Object componentOrNull, final View root, final LinearLayout bindingTarget) {
        super(componentOrNull, root, bindingTarget);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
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
        return variableSet;
    }

    @Override
    public final boolean A(final int localFieldId, final int fieldId, final Object object) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
