/*
 * Binding for a header layout that registers four view ids in sViewsWithIds at slots 1 to 4 and
 * binds no variables. Its dirty state is a single bit: invalidateAll sets mDirtyFlags to 1, j
 * clears it to 0, and r reports true while it is non-zero. B accepts any variable id and returns
 * true, while v returns false for every change.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import com.sybemex.jiffy.R;

public final class BalanceHeaderBinding extends androidx.databinding.a {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.logged, 1);
        sViewsWithIds.put(R.id.todayTotalTimeInclude, 2);
        sViewsWithIds.put(R.id.balanceHeaderLabel, 3);
        sViewsWithIds.put(R.id.todayBalanceTimeInclude, 4);
    }

    @Override
    public final boolean B(int variableId, Object value) {
        return true;
    }

    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        x();
    }

    @Override
    public final void j() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean r() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean v(int localFieldId, int fieldId, Object object) {
        return false;
    }

    public BalanceHeaderBinding(int localFieldCount, View view, Object bindingComponent) {
        super(localFieldCount, view, bindingComponent);
    }
}
