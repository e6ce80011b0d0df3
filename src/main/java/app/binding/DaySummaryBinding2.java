/*
 * Binding for a LinearLayout row holding one daySummary TextView, which it stores in the inherited
 * data field. The constructor reads a two-slot view array, with the root at 0 and daySummary at 1
 * as set in viewIds, then calls v(), which leaves dirtyFlags at 1. l() only clears the flags and
 * writes nothing to the TextView.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.q_2;
import com.sybemex.jiffy.R;

public final class DaySummaryBinding2 extends ObjectBindingBase {

    // buffers
    public long dirtyFlags;

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.daySummary, 1);
    }

    public DaySummaryBinding2(View view) {
        super(0, view, null);

        // inflate
        Object[] objArr = q_2.z(view, 2, null, viewIds);

        // inflated nodes
        this.data = (TextView) objArr[1];
        // This -1 lasts only until v() runs a few lines below and sets the flags to 1.
        dirtyFlags = -1;
        ((LinearLayout) objArr[0]).setTag(null);

        // declare root has a binding
        view.setTag(R.id.dataBinding, this);

        v();
    }

    @Override
    public final void v() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        D();
    }

    @Override
    public final boolean t() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean A(int id, int fieldId, Object data) {
        return false;
    }

    @Override
    public final boolean G(int id, Object data) {
        return true;
    }

    @Override
    public final void l() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
