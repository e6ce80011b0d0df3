/*
 * Binding with one accepted variable and one observed field, and it sets no views in code.
 * Incoming values are checked, and dirtyFlags records changes until l() clears it.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;

import app.registry.Preconditions;

public final class GroupBinding extends BaseSummaryCardBinding {
    public long dirtyFlags;

    public GroupBinding(Object obj, View view, ViewGroup viewGroup) {
        super(obj, view, viewGroup);
    }

    @Override
    public final boolean G(int variableId, Object obj) {
        // Only variable 73 is accepted. The value goes through Preconditions.check and is not
        // stored, and secondTarget is set to null.
        if (73 != variableId) {
            return false;
        }
        Preconditions.check(obj);
        this.secondTarget = null;
        return true;
    }

    @Override
    public final void l() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean t() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void v() {
        synchronized (this) {
            // v() uses bit 2, while field id 0 of local field 0 sets bit 1. Either one keeps t()
            // true until l() runs.
            this.dirtyFlags = 2;
        }
        D();
    }

    @Override
    public final boolean A(int localFieldId, int fieldId, Object obj) {
        if (localFieldId != 0) {
            return false;
        }
        Preconditions.check(obj);
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }
}
