/*
 * Concrete binding for a linear-layout root with one id-mapped child area and no bound variables,
 * so its flag handling only records whether a binding pass is still pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.q_2;

import com.sybemex.jiffy.R;

public final class ChildAreaBinding2 extends LinearBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the childArea id to slot 1 of the views array; slot 0 is the root, which is why the
        // constructor asks for 2 slots.
        sViewsWithIds.put(R.id.childArea, 1);
    }

    public long mDirtyFlags = -1L;

    public ChildAreaBinding2(View root) {
        this(root, q_2.z(root, 2, null, sViewsWithIds));
    }

    private ChildAreaBinding2(View root, Object[] views) {
        super(null, root, (LinearLayout) views[1]);
        ((LinearLayout) views[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // v() replaces the initial -1 with the single bit 0x1 and calls D(), so a new binding
        // starts with work pending.
        v();
    }

    @Override
    public final boolean A(int property, int field, Object value) {
        return false;
    }

    @Override
    public final boolean G(int variableId, Object value) {
        // Accepts any variable id and ignores the value, because there is nothing to store.
        return true;
    }


    @Override
    public final void l() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean t() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void v() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        D();
    }
}
