/*
 * Binds a view whose root FrameLayout holds a title TextView and a child RecyclerView, and it has
 * no data variables. Views are looked up once in the constructor. After that the only state is
 * dirtyFlags, which v() sets, t() reports and l() clears, each while holding this object's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.q_2;
import androidx.recyclerview.widget.RecyclerView;

import com.sybemex.jiffy.R;

public final class ChildListBinding4 extends BaseSummaryCardBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        viewIdMap.put(R.id.title, 1);
        viewIdMap.put(R.id.childList, 2);
    }

    public ChildListBinding4(View view) {
        // The array has three slots: slot 0 is the root, and slots 1 and 2 are the title and list
        // views, whose ids viewIdMap maps to those indices.
        this(view, q_2.z(view, 3, null, viewIdMap));
    }

    private ChildListBinding4(View view, Object[] bindings) {
        super(null, view, 0, (RecyclerView) bindings[2], (TextView) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        v();
    }

    @Override
    public final boolean A(int localFieldId, int fieldId, Object obj) {
        // No objects are observed, so a change callback never marks anything dirty.
        return false;
    }

    @Override
    public final boolean G(int variableId, Object obj) {
        // Returns true for every variableId without storing the value, so any variable is accepted
        // and then ignored.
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
