/*
 * Binds a layout whose only view is its root LinearLayout, with no variables: l() just clears the
 * dirty flags, v() sets bit 1, G() accepts every id and A() handles no change.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.q_2;

import com.sybemex.jiffy.R;

public final class SingleLayoutBinding extends ViewBindingBase  {

    /**
     * Starts at -1 until the constructor's v() call sets it to 1; t() stays true until the first
     * l().
     */
    public long mDirtyFlags = -1L;

    public SingleLayoutBinding(@NonNull View root) {
        this(root, q_2.z(root, 1, null, null));
    }

    private SingleLayoutBinding(View root, Object[] mapBindings) {
        // No views are passed up; only the root at index 0 is read, and its tag is cleared.
        super(0, root, null);
        ((LinearLayout)mapBindings[0]).setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        this.v();
    }

    @Override
    public boolean t() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void l() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public void v() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.D();
    }

    @Override
    public boolean G(final int candidateId, @Nullable final Object data) {
        return true;
    }
    
    @Override
    public boolean A(final int localFieldId, final int fieldId, @Nullable final Object object) {
        return false;
    }
}
