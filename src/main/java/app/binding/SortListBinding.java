/*
 * Binds a FrameLayout root around a single RecyclerView with id sortListView, and it has no
 * variables. dirtyFlags is its only state: v() sets it to 1, t() tests it and l() zeroes it while
 * holding this object's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.q_2;
import androidx.recyclerview.widget.RecyclerView;

import com.sybemex.jiffy.R;

public final class SortListBinding extends RecyclerBindingBase {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        viewIdMap.put(R.id.sortListView, 1);
    }

    public SortListBinding(View view) {
        // Two slots: 0 is the root and 1 is the list, placed there by viewIdMap.
        this(view, q_2.z(view, 2, null, viewIdMap));
    }

    private SortListBinding(View view, Object[] bindings) {
        super(null, view, (RecyclerView) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // dirtyFlags starts at -1 and becomes 1 here, so the binding reports dirty until the first
        // l().
        v();
    }

    @Override
    public final boolean A(int localFieldId, int fieldId, Object obj) {
        return false;
    }

    @Override
    public final boolean G(int variableId, Object obj) {
        // Accepts any variableId without keeping the value.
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
            this.dirtyFlags = 1;
        }
        D();
    }
}
