/*
 * Data binding for the settings page. It observes a DataHolder view model in slot 0 and that
 * holder's IconHeaderItem in slot 1, and passes the item to the included settings header binding.
 * setViewModel and whole-object changes set bits 1 and 2, and invalidateAll sets bit 4.
 * executeBindings consumes any of them, re-registers the current item, hands it to the header and
 * then runs the header's pending bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.model.IconHeaderItem;
import app.ui.DataHolder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.sybemex.jiffy.R;

public final class SettingsPageBinding extends ListScreenBinding {
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final ItemActionBinding settingsHeader;

    static {
        // The settings header include sits at position 2 inside parent position 1. The app bar,
        // toolbar, scroller and list occupy positions 3 to 6 of the 7-entry views array.
        androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes = includedLayouts;
        includedLayouts.M(1, new String[]{"settings_header"}, new int[]{2}, new int[]{R.layout.settings_header});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.appBarLayout, 3);
        sparseIntArray.put(R.id.toolbar, 4);
        sparseIntArray.put(R.id.scroller, 5);
        sparseIntArray.put(R.id.list, 6);
    }

    public SettingsPageBinding(View view) {
        this(view, ViewDataBinding.z(view, 7, sIncludes, sViewsWithIds));
    }

    private SettingsPageBinding(View view, Object[] views) {
        super(null, view, (AppBarLayout) views[3], (RecyclerView) views[6], (NestedScrollView) views[5], (MaterialToolbar) views[4]);
        mDirtyFlags = -1;
        ((ConstraintLayout) views[0]).setTag(null);
        ((LinearLayout) views[1]).setTag(null);
        ItemActionBinding header = (ItemActionBinding) views[2];
        settingsHeader = header;
        // A header that is present records this page binding as its container.
        if (header != null) {
            header.mContainingBinding = this;
        }
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // Slot 0 is the DataHolder (bit 1) and slot 1 its IconHeaderItem (bit 2); only
        // whole-object changes (field 0) count, and any other field id is ignored.
        if (i != 0) {
            if (i != 1) {
                return false;
            }
            IconHeaderItem item = (IconHeaderItem) obj;
            if (i2 != 0) {
                return false;
            }
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        } else {
            DataHolder holder = (DataHolder) obj;
            if (i2 != 0) {
                return false;
            }
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included header shares this page's lifecycle owner.
        this.settingsHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Only id 73, the view model, is a variable here.
        if (73 == variableId) {
            setViewModel((DataHolder) value);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(DataHolder holder) {
        // Registering slot 0 first means change events from the holder reach onFieldChange and set
        // bit 1.
        updateRegistration(0, holder);
        viewModel = holder;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(73);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DataHolder holder = viewModel;
        // Mask 7 covers all three bits, so a new holder, a changed item or a full invalidation
        // re-reads holder.model. A null holder gives the header a null item.
        long j2 = j & 7;
        IconHeaderItem viewModel = null;
        if (j2 != 0) {
            if (holder != null) {
                viewModel = holder.model;
            }
            // Re-registering slot 1 moves observation to whichever item the holder currently
            // holds.
            updateRegistration(1, viewModel);
        }
        if (j2 != 0) {
            this.settingsHeader.setItem(viewModel);
        }
        // Runs on every pass, even when j2 is 0, so the header flushes its own pending changes.
        this.settingsHeader.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags first, then the included header; either being pending makes the page
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.settingsHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 lies inside mask 7, so the header's item is re-set on the next pass. The
            // header is invalidated as well before the single rebind request.
            mDirtyFlags = 4;
        }
        this.settingsHeader.invalidateAll();
        requestRebind();
    }
}
