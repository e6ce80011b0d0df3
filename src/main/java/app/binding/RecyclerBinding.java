/*
 * Holds a bare RecyclerView target with nothing to bind: setVariable returns true without storing
 * the value, A returns false, and executeBindings only zeroes dirtyFlags. The constructor never
 * invalidates, so the binding is not pending until invalidateAll sets the flag to 1 and requests a
 * rebind.
 */
package app.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinding extends RecyclerBindingBase {
    public long dirtyFlags = 0L;

    public RecyclerBinding(final Object componentOrNull, final View root, final RecyclerView bindingTarget) {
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
