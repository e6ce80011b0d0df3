/*
 * Data binding for a layout with hours and minutes fields and their symbols, which tracks pending
 * work in a single dirty-flag word. markDirty sets the flag and then calls x, j clears it, and r
 * reports whether it is non-zero. All three lock on this, so the flag is read and written
 * consistently across threads. v always reports no change, and B accepts every variable.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import com.sybemex.jiffy.R;

public final class HoursMinutesBinding extends androidx.databinding.a {
    public static final SparseIntArray idToIndex;
    public long dirtyFlags;

    public HoursMinutesBinding(int i, View view, Object bindingComponent) {
        super(i, view, bindingComponent);
    }

    private static SparseIntArray createViewIdIndex() {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.hours, 1);
        sparseIntArray.put(R.id.hoursSymbol, 2);
        sparseIntArray.put(R.id.minutes, 3);
        sparseIntArray.put(R.id.minutesSymbol, 4);
        return sparseIntArray;
    }

    @Override
    public final void j() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean r() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public final void markDirty() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        x();
    }

    @Override
    public final boolean v(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean B(int variableId, Object variable) {
        return true;
    }

    static {
        idToIndex = createViewIdIndex();
    }
}
