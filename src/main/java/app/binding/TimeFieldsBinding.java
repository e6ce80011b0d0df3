/*
 * Layout binding for an hours, minutes and seconds row that binds no data: it accepts variables
 * without storing them, and its pass only clears the mask.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.sybemex.jiffy.R;

public final class TimeFieldsBinding
        extends LinearLayoutBindingBase {
    /**
     * Sends the six field and symbol ids to slots 1 to 6 of the view array.
     */
    public static final SparseIntArray idToIndex = new SparseIntArray();
    public long dirtyFlags;

    static {
        idToIndex.put(R.id.hours, 1);
        idToIndex.put(R.id.hoursSymbol, 2);
        idToIndex.put(R.id.minutes, 3);
        idToIndex.put(R.id.minutesSymbol, 4);
        idToIndex.put(R.id.seconds, 5);
        idToIndex.put(R.id.secondsSymbol, 6);
    }

    public TimeFieldsBinding(Object obj, View view, LinearLayout linearLayout) {
        super(obj, view, linearLayout);
    }

    @Override
    public final boolean A(int n, int n2, Object n3) {
        return false;
    }

    @Override
    public final boolean G(int n, Object n2) {
        return true;
    }

    @Override
    public final void l() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean t() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void v() {
        synchronized (this) {
            // Bit 1 makes t report pending work until the next pass runs.
            this.dirtyFlags = 1L;
        }
        this.D();
    }
}
