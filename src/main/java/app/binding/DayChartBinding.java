/*
 * Binds a layout whose ConstraintLayout root holds a ThinStackedBarChart, located through
 * VIEWS_WITH_IDS. It accepts variable 50 (a DayChartPresenter) and variable 73 (an EmptyItem) but
 * keeps neither. Its execution pass only clears the flags, so no chart data is set from this
 * class. Bit 1 comes from field 0 of observed slot 0, and bit 4 from v().
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.model.DayChartPresenter;
import app.model.EmptyItem;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.views.ThinStackedBarChart;

public final class DayChartBinding extends StackedBarChartBinding {

    public static final SparseIntArray VIEWS_WITH_IDS;

    public long mDirtyFlags;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        // The chart is slot 1 and the root is slot 0, which is why the constructor asks for two
        // slots.
        VIEWS_WITH_IDS.put(R.id.dayChart, 1);
    }

    public DayChartBinding(View view) {
        this(view, androidx.databinding.q_2.z(view, 2, null, VIEWS_WITH_IDS));
    }

    private DayChartBinding(View view, Object[] bindings) {
        super(null, view, (ThinStackedBarChart) bindings[1]);
        // All bits set until the first execution pass clears them.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        v();
    }

    @Override // androidx.databinding.q_2
    public final boolean A(int localFieldId, int fieldId, Object obj) {
        // Only slot 0 is handled, and only its field 0 sets a bit. Other fields return false.
        if (localFieldId != 0) {
            return false;
        }
        EmptyItem emptyItem = (EmptyItem) obj;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.q_2
    public final boolean G(int variableId, Object obj) {
        // Neither value is kept, but the casts still throw ClassCastException for a value of the
        // wrong type. Ids other than 50 and 73 return false.
        if (50 == variableId) {
            DayChartPresenter dayChartPresenter = (DayChartPresenter) obj;
            return true;
        } else if (73 != variableId) {
            return false;
        } else {
            EmptyItem emptyItem = (EmptyItem) obj;
            return true;
        }
    }

    @Override // androidx.databinding.q_2
    public final void l() {
        synchronized (this) {
            // Clears the flags without touching any view.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.q_2
    public final boolean t() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.q_2
    public final void v() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        D();
    }
}
