/*
 * Data-binding class for a layout whose ConstraintLayout root holds a single bar chart view. It
 * keeps a dirty-flag bitmask guarded by synchronizing on the instance. The constructor resolves
 * the views, sets the mask to 4 and then calls x. j clears the mask so that r reports nothing
 * pending, and v sets bit 1 when field 0 reports change id 0.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sybemex.jiffy.R;
import com.sybemex.jiffy.views.ThinStackedBarChart;

public final class DayChartBinding extends androidx.databinding.a {
    public static final SparseIntArray sViewsWithIds;
    public final ThinStackedBarChart dayChart;
    public long mDirtyFlags;

    static  {
        SparseIntArray mViewsWithIds = new SparseIntArray();
        sViewsWithIds = mViewsWithIds;
        // The chart sits at index 1 of the bindings array and the root at index 0, which is why
        // two slots are requested in the constructor.
        mViewsWithIds.put(R.id.dayChart, 1);
    }

    public DayChartBinding(View root) {
        this(root, androidx.databinding.a.u(root, 2, null, sViewsWithIds));
    }

    private DayChartBinding(View root, Object[] bindings) {
        super(1, root, null);
        this.mDirtyFlags = -1L;
        this.dayChart = (ThinStackedBarChart)bindings[1];
        ((ConstraintLayout)bindings[0]).setTag(null);
        this.A(root);
        synchronized(this) {
            // The initial mask of 4 makes r report pending work until j clears it.
            this.mDirtyFlags = 4L;
        }

        this.x();
    }

    @Override
    public final boolean B(int index, Object value) {
        // Ids 50 and 73 are accepted but not stored; for 73 a value that is not an EmptyItem
        // throws ClassCastException at the cast.
        if(50 == index) {
            return true;
        }

        if(73 == index) {
            app.model.EmptyItem state = (app.model.EmptyItem)value;
            return true;
        }

        return false;
    }

    @Override
    public final void j() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean r() {
        boolean pending;
        synchronized(this) {
            pending = this.mDirtyFlags != 0 ? true : false;
        }

        return pending;
    }

    @Override
    public final boolean v(int localFieldId, int id, Object object) {
        if(localFieldId == 0) {
            app.model.EmptyItem state = (app.model.EmptyItem)object;
            // Only change id 0 on field 0 marks bit 1 dirty; any other combination returns false.
            if(id == 0) {
                synchronized(this) {
                    this.mDirtyFlags |= 1L;
                }

                return true;
            }
        }

        return false;
    }
}
