/*
 * Card binding with no bound values: A() reports no changes, G() accepts any id without storing
 * it, and l() only clears the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.google.android.material.card.MaterialCardView;
import com.sybemex.jiffy.R;

public final class TodayBalanceCardBinding extends CardBinding {
    /**
     * Filled in the static block with four view ids mapped to indices 1 to 4; nothing in this
     * class reads it.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Starts at zero, so t() is false until v() sets the single bit 1.
     */
    public long mDirtyFlags;

    @Override
    public final boolean t() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void v() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        D();
    }

    @Override
    public final boolean A(int i, int i2, Object obj) {
        return false;
    }

    static {
        viewsWithIds.put(R.id.logged, 1);
        viewsWithIds.put(R.id.todayTotalTimeInclude, 2);
        viewsWithIds.put(R.id.balanceHeaderLabel, 3);
        viewsWithIds.put(R.id.todayBalanceTimeInclude, 4);
    }

    @Override
    public final void l() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public TodayBalanceCardBinding(Object obj, View view, MaterialCardView materialCardView) {
        super(obj, view, materialCardView);
    }

    @Override
    public final boolean G(int i, Object obj) {
        return true;
    }
}
