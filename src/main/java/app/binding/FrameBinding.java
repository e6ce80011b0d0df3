/*
 * Binding for a layout whose only view is a FrameLayout root and which has no variables. A one-bit
 * dirty mask makes hasPendingBindings report true after invalidateAll. executeBindings only clears
 * that mask, because there are no views to update.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.sybemex.jiffy.R;

public final class FrameBinding extends PreferenceDividerBinding {
    public long mDirtyFlags;

    public FrameBinding(View view) {
        // One bindings slot for the root, and no id map because no other view is mapped.
        this(view, ViewDataBinding.z(view, 1, null, null));
    }

    // The bound views are mapped before the superclass is constructed.
    private FrameBinding(View view, Object[] bindings) {
        super(0, view, null);
        this.mDirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * No field of this binding is observed, so every change report returns false and schedules
     * nothing.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final boolean A(int i, int i2, Object obj) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int i, Object obj) {
        return true;
    }

    /**
     * With nothing to write, a binding pass only clears the mask under the lock.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    /**
     * Bit 1 keeps hasPendingBindings true until the next executeBindings clears it.
     */
    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
