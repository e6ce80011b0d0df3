/*
 * Binds a toolbar view model to a coordinator-layout screen with an app bar, a toolbar, a
 * remove-all button, a scroll view and a recycler view. Only the recycler view depends on data:
 * when the view model is replaced, its field 4 changes or v() requests a refresh, l() rereads the
 * view model's badge and swaps it in as the recycler's adapter. Setters and A set bits in
 * mDirtyFlags, l() copies and clears them under the lock, and t() reports whether any remain.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.q_2;
import androidx.recyclerview.widget.RecyclerView;

import components.BadgeIcon;
import app.viewmodel.ToolbarViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.sybemex.jiffy.R;

public final class ToolbarBinding extends ToolbarRecyclerBinding2 {


    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The views array has 6 slots: 0 is the root coordinator layout, 1 the recycler view, and
        // 2 to 5 these id-mapped views.
        sViewsWithIds.put(R.id.appBarLayout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.removeAll, 4);
        sViewsWithIds.put(R.id.scroller, 5);
    }

    /**
     * Starts at -1 until v() in the constructor sets it to 0x4.
     */
    public long mDirtyFlags = -1L;

    public ToolbarBinding(View root) {
        this(root, q_2.z(root, 6, null, sViewsWithIds));
    }

    private ToolbarBinding(View root, Object[] views) {
        super(null, root, (AppBarLayout) views[2], (RecyclerView) views[1], (Button) views[4], (NestedScrollView) views[5], (MaterialToolbar) views[3]);
        ((CoordinatorLayout) views[0]).setTag(null);
        recyclerView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        v();
    }

    @Override
    public final boolean A(int property, int field, Object value) {
        // Field 0 sets bit 0x1 and field 4 sets 0x2; any other property or field returns false.
        switch (property) {
            case 0:
                ToolbarViewModel viewModel = (ToolbarViewModel) value;
                switch (field) {
                    case 0:
                        synchronized (this) {
                            mDirtyFlags |= 0x1L;
                        }
                        return true;
                    case 4:
                        synchronized (this) {
                            mDirtyFlags |= 0x2L;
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
            case 73: {
                setViewModel((ToolbarViewModel) value);
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(ToolbarViewModel viewModel) {
        I(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        D();
    }


    @Override
    public final void l() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToolbarViewModel viewModel = this.viewModel;
        BadgeIcon viewModelBadge = null;

        // 0x7 covers view model replaced (0x1), field 4 (0x2) and refresh (0x4); with a null view
        // model the badge stays null and null is passed to swapAdapter.
        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                // read viewModel.badge
                viewModelBadge = viewModel.badge;
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With false as the second argument, RecyclerView swaps the adapter without removing
            // and recycling the views it already shows.
            this.recyclerView.swapAdapter(viewModelBadge, false);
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
        // Replaces the flags with the refresh bit 0x4, which the 0x7 mask in l() includes.
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        D();
    }
}
