/*
 * Binds a duration row of hour, minute and second views with their symbols, keeping one dirty bit
 * that v sets, t reports and l clears. No expression writes to the views. A reports no field
 * change, and G accepts any variable id without storing it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.sybemex.jiffy.R;

public final class DurationBinding6 extends LinearBinding2 {

    /**
     * Gives each of the six hour, minute and second views and their symbols a slot from 1 to 6.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.hours, 1);
        sViewsWithIds.put(R.id.hoursSymbol, 2);
        sViewsWithIds.put(R.id.minutes, 3);
        sViewsWithIds.put(R.id.minutesSymbol, 4);
        sViewsWithIds.put(R.id.seconds, 5);
        sViewsWithIds.put(R.id.secondsSymbol, 6);
    }

    public long dirtyFlags;

    public DurationBinding6(final Object bindingComponent, final View root, final LinearLayout layout) {
        super(bindingComponent, root, layout);
    }

    @Override
    public final void v() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.D();
    }

    @Override
    public final boolean t() {
        synchronized (this) {
            return (this.dirtyFlags != 0);
        }
    }

    @Override
    public final boolean A(final int localFieldId, final int fieldId, final Object object) {
        return false;
    }

    @Override
    public final boolean G(final int variableId, final Object variable) {
        return true;
    }

    @Override
    public final void l() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
