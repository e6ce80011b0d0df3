/*
 * Binds a state holder's adapter to the list view under an app bar and toolbar. setVariable
 * registers the holder as local field 0 and marks bit 1. The override A marks bit 1 for the
 * holder's field 0 and bit 2 for its field 4, and invalidateAll sets bit 4. executeBindings swaps
 * the adapter whenever any of the three bits is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model.StateHolderItem;
import components.BadgeIcon;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.sybemex.jiffy.R;

public final class ToolbarRecyclerBinding extends MainAppBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // Pairs the app bar and toolbar ids with indexes 2 and 3, the slots the constructor reads
        // them from in bindings. The list view comes from index 1.
        sViewsWithIds.put(R.id.appBarLayout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
    }

    public ToolbarRecyclerBinding(View view) {
        this(view, ViewDataBinding.z(view, 4, null, sViewsWithIds));
    }

    private ToolbarRecyclerBinding(View view, Object[] bindings) {
        super(null, view, (AppBarLayout) bindings[2], (RecyclerView) bindings[1], (MaterialToolbar) bindings[3]);
        this.listView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean A(int localFieldId, int fieldId, Object object) {
        // Any local field other than 0, or a holder field other than 0 and 4, returns false and
        // marks nothing.
        switch (localFieldId) {
            case 0:
                StateHolderItem stateHolderItem = (StateHolderItem) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1;
                    }
                    return true;
                } else if (fieldId != 4) {
                    return false;
                } else {
                    synchronized (this) {
                        this.mDirtyFlags |= 2;
                    }
                    return true;
                }
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (73 != variableId) {
            return false;
        }
        StateHolderItem viewModel = (StateHolderItem) variable;
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(73);
        requestRebind();
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        BadgeIcon state = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        StateHolderItem stateHolderItem = this.mViewModel;
        // A null holder gives a null adapter, so the list is emptied rather than keeping the
        // previous adapter.
        if (!((dirtyFlags & 7) == 0 || stateHolderItem == null)) {
            state = stateHolderItem.state;
        }
        if ((dirtyFlags & 7) != 0) {
            // Passing false asks RecyclerView not to remove and recycle its current item views
            // during the swap.
            this.listView.swapAdapter(state, false);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
