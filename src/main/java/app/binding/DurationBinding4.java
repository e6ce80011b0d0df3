/*
 * Holds a duration layout with hour, minute and second views and their symbols, but binds no
 * variables: A ignores field changes, G accepts any id, and l only clears the flag that v sets.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.sybemex.jiffy.R;

public final class DurationBinding4 extends LinearLayoutBindingBase {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.hours, 1);
        viewIdMap.put(R.id.hoursSymbol, 2);
        viewIdMap.put(R.id.minutes, 3);
        viewIdMap.put(R.id.minutesSymbol, 4);
        viewIdMap.put(R.id.seconds, 5);
        viewIdMap.put(R.id.secondsSymbol, 6);
    }

    public DurationBinding4(Object object, View view, LinearLayout linearLayout) {
        super(object, view, linearLayout);
    }

    @Override public final boolean A(int n, int n2, Object object) {
        return false;
    }

    @Override public final boolean G(int n, Object object) {
        return true;
    }

    @Override public final void l() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override public final boolean t() {
        synchronized (this) {
            if (this.dirtyFlags == 0) return false;
        }
        return true;
    }

    @Override public final void v() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        this.D();
    }
}
