/*
 * Binding for a duration row whose one update hides its container. A change on property 0 or
 * variable 67 sets bit 0x1, v() sets 0x2, and l() acts when either bit is set by calling
 * setVisibility(View.INVISIBLE) on a new DurationWidget built from the container.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import app.projecttree.ProjectItemBase;
import unnamed.Checks;
import app.util2.DurationWidget;
import com.sybemex.jiffy.R;

public final class DurationBinding3 extends DurationItemBinding3 {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hours, 1);
        sViewsWithIds.put(R.id.hoursSymbol, 2);
        sViewsWithIds.put(R.id.minutes, 3);
        sViewsWithIds.put(R.id.minutesSymbol, 4);
    }

    /**
     * Starts at 0, not -1, and this constructor does not call v() itself, so nothing is pending
     * until a setter, A or v() sets a bit.
     */
    public long mDirtyFlags;

    public DurationBinding3(Object component, View root, LinearLayout layout) {
        super(component, root, layout);
    }

    @Override
    public final boolean A(int property, int field, Object value) {
        // Only property 0 with field 0 sets bit 0x1; every other combination returns false.
        switch (property) {
            case 0:
                Checks.checkNotNull(value);
                switch (field) {
                    case 0:
                        synchronized (this) {
                            mDirtyFlags |= 0x1L;
                        }
                        return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final boolean G(int variableId, Object value) {
        switch (variableId) {
            // For variable 67 the value is passed only to checkNotNull and is not stored;
            // executeBindings then marks the change.
            case 67: {
                Checks.checkNotNull(value);
                executeBindings();
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        I(0, null);
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(67);
        D();
    }

    @Override
    public final void l() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // 0x3 matches both the change bit 0x1 and the refresh bit 0x2, so either one hides the
        // container again.
        if ((dirtyFlags & 0x3L) != 0) {
            LinearLayout layout = this.container;
            int noneLevel = ProjectItemBase.LEVEL_NONE;
            new DurationWidget(layout).setVisibility(View.INVISIBLE);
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
            mDirtyFlags = 0x2L;
        }
        D();
    }
}
