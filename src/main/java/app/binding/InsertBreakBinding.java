/*
 * Binds a card with two TextViews and no bound variables: l() only clears the flag, A() reports no
 * field changes, and G() accepts every id without storing it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.q_2;

import com.google.android.material.card.MaterialCardView;
import com.sybemex.jiffy.R;

public final class InsertBreakBinding extends TwoTextBinding {
    /**
     * Starts at -1, so t() reports pending work until the first l(); v() resets it to the single
     * full-refresh bit 1.
     */
    public long dirtyFlags = -1;
    /**
     * Maps the two ids to indices 1 and 2 of mapBindings, which the constructor passes to the
     * superclass; index 0 is the root card.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    @Override
    public final boolean t() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void v() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        D();
    }

    static {
        viewsWithIds.put(R.id.insertBreak, 1);
        viewsWithIds.put(R.id.insertTime, 2);
    }

    @Override
    public final void l() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    public InsertBreakBinding(View view) {
        this(view, q_2.z(view, 3, null, viewsWithIds));
    }

    private InsertBreakBinding(View view, Object[] mapBindings) {
        super(null, view, (TextView) mapBindings[1], (TextView) mapBindings[2]);
        ((MaterialCardView) mapBindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        v();
    }

    @Override
    public final boolean A(int i, int i2, Object obj) {
        return false;
    }

    @Override
    public final boolean G(int i, Object obj) {
        return true;
    }
}
