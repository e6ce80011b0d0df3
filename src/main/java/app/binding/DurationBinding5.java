/*
 * Wraps a LinearLayout that shows hours and minutes with their symbols and has no bound variables.
 * l() only clears the dirty flags, and v() sets bit 1 so that t() reports pending work until l()
 * runs. G() accepts any id, and A() ignores every change.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.sybemex.jiffy.R;

public final class DurationBinding5 extends ContainerBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.hours, 1);
        sViewsWithIds.put(R.id.hoursSymbol, 2);
        sViewsWithIds.put(R.id.minutes, 3);
        sViewsWithIds.put(R.id.minutesSymbol, 4);
    }

    /**
     * Starts at 0 because the constructor doesn't call v(); only v() makes it non-zero.
     */
    public long mDirtyFlags;

    public DurationBinding5(final Object bindingComponent, final View root, final LinearLayout layout) {
        super(bindingComponent, root, layout);
    }

    @Override
    public boolean t() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void l() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public void v() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.D();
    }

    @Override
    public boolean G(final int candidateId, @Nullable final Object data) {
        return true;
    }
    
    /**
     * No observed field exists, so every change reports false.
     */
    @Override
    public boolean A(final int localFieldId, final int fieldId, @Nullable final Object object) {
        return false;
    }
}
