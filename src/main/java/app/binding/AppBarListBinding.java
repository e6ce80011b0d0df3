/*
 * Binds a layout whose mapped views are an app bar, a toolbar and a recycler list, passing them
 * from a four-slot view array to the base class. No data reaches the views: setVariable accepts id
 * 73 without storing the value, A reports no change, and executeBindings only clears the dirty
 * flags. The mapping constructor ends with invalidateAll, so one rebind is requested as soon as
 * the binding exists.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.sybemex.jiffy.R;
import app.ui2.AbsenceFragment;

public final class AppBarListBinding extends AppBarRecyclerBindingBase {
    /**
     * Maps layout view ids to slots in the bindings array; slot 0 is the root, so the base
     * constructor receives slots 1 to 3.
     */
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.appBarLayout, 1);
        viewIds.put(R.id.toolbar, 2);
        viewIds.put(R.id.list, 3);
    }

    public long dirtyFlags = -1L;

    public AppBarListBinding(final View root) {
        this(root, ViewDataBinding.z(root, 4, null, viewIds));
    }

    // Views are mapped once and handed to the real constructor.
    private AppBarListBinding(final View root, final Object[] bindings) {
        super(null, root, (AppBarLayout) bindings[1], (RecyclerView) bindings[3], (MaterialToolbar) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any non-zero value keeps hasPendingBindings true until executeBindings resets the
            // flags to 0.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(final int variableId, final Object value) {
        boolean variableSet = true;
        if (73 == variableId) {
            AbsenceFragment viewModel = (AbsenceFragment) value;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean A(final int localFieldId, final int fieldId, final Object object) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
