/*
 * Data binding for a layout with three identified views and no bindable variables, tracking
 * pending work in one dirty-flag field guarded by the instance lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import com.sybemex.jiffy.R;

public final class GreetingBinding extends androidx.databinding.a {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static  {
        // Associates each of the three view ids with the numbers 1 to 3.
        SparseIntArray ids = new SparseIntArray();
        sViewsWithIds = ids;
        ids.put(R.id.folder, 1);
        ids.put(R.id.greetingTitle, 2);
        ids.put(R.id.greetingText, 3);
    }

    public GreetingBinding(int i, View view, Object obj) {
        super(i, view, obj);
    }

    @Override // androidx.databinding.a
    public final boolean B(int i, Object obj) {
        // Returns true for every argument and ignores both.
        return true;
    }

    @Override // androidx.databinding.a
    public final void j() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.a
    public final boolean r() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.a
    public final boolean v(int i, int i2, Object obj) {
        // Returns false whatever the arguments are.
        return false;
    }

    public final void invalidateAll() {
        synchronized (this) {
            // Once the flag is set, r() reports pending work until j() clears it. x() is called
            // after the lock is released.
            this.dirtyFlags = 1L;
        }
        x();
    }
}
