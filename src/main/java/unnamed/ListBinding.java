/*
 * Binds a layout whose root LinearLayout holds a RecyclerView with id list, collecting both views
 * through idIndexMap and tracking pending work in the dirtyFlags bit field. The constructor sets
 * dirtyFlags to 4 before calling x(), j() clears every flag and r() reports whether any flag
 * remains set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.sybemex.jiffy.R;

public final class ListBinding extends androidx.databinding.a {

    /**
     * Maps R.id.list to slot 1 of the two-entry view array; slot 0 holds the root layout.
     */
    public static final SparseIntArray idIndexMap = new SparseIntArray();

    static {
        idIndexMap.put(R.id.list, 1);
    }

    public long dirtyFlags = -1L;

    public final RecyclerView list;

    public ListBinding(View root) {
        super(1, root, null);
        Object[] views = androidx.databinding.a.u(root, 2, null, idIndexMap);
        this.list = (RecyclerView) views[1];
        ((LinearLayout) views[0]).setTag(null);
        A(root);
        synchronized (this) {
            dirtyFlags = 4L;
        }
        x();
    }

    @Override
    public boolean v(int flagIndex, int bindingIndex, Object b) {
        boolean flag = false;
        // Only slot 0 with a null object and binding index 0 sets bit 1 and returns true; a
        // non-null object goes to Checks.check() and returns false.
        if (flagIndex == 0) {
            if (b != null) {
                Checks.check();
            } else if (bindingIndex == 0) {
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                flag = true;
            }
        }
        return flag;
    }

    @Override
    public boolean B(int variableId, Object value) {
        boolean flag;
        // Variable 50 is always accepted, 73 only with a null value, and every other id returns
        // false.
        if (50 == variableId) {
            flag = true;
        } else if (73 == variableId) {
            if (value == null) {
                flag = true;
            } else {
                Checks.check();
                flag = false;
            }
        } else {
            flag = false;
        }
        return flag;
    }

    @Override
    public void j() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean r() {
        boolean flag = false;
        synchronized (this) {
            if (dirtyFlags != 0L) {
                flag = true;
            }
        }
        return flag;
    }
}
