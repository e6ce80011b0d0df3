/*
 * Connects a RecyclerView to an ItemHeader view model: the model's menu becomes the adapter, its
 * adapter field becomes the layout manager and the background is reset to transparent. Only
 * setVariable id 73 stores a model, and every change sets bits that l() consumes on its next pass.
 */
package app.binding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ItemHeader;
import app.model.LinearLayoutHolder;
import components.BadgeIcon;

public final class RecyclerViewBinding extends RecyclerListBinding {
    /**
     * The bits are 0x1 for the model being replaced or changed as a whole, 0x4 for its field 4,
     * 0x8 for its field 59 and 0x10 for a full rebind.
     */
    public long dirtyFlags;

    public RecyclerViewBinding(final Object bindingComponent, final View root, final RecyclerView recycler) {
        super(bindingComponent, root, recycler);
    }

    @Override
    public final boolean A(final int localFieldId, final int fieldId, final Object object) {
        // Only local slot 0, the view model, is observed.
        if (localFieldId != 0) {
            return false;
        }
        return this.onChangeViewModel((ItemHeader)object, fieldId);
    }

    private boolean onChangeViewModel(final ItemHeader viewModel, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1;
            }
            return true;
        }
        if (fieldId == 4) {
            synchronized (this) {
                this.dirtyFlags |= 0x4;
            }
            return true;
        }
        if (fieldId == 59) {
            synchronized (this) {
                this.dirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Id 50 is accepted and reported as handled, but nothing is stored or marked dirty.
        if (50 == variableId) {
            // the activity variable is accepted but not bound here
            final LinearLayoutHolder activity = (LinearLayoutHolder)variable;
        }
        else if (73 == variableId) {
            final ItemHeader viewModel = (ItemHeader)variable;
            this.I(0, viewModel);
            this.viewModel = viewModel;
            synchronized (this) {
                this.dirtyFlags |= 0x1;
            }
            this.notifyPropertyChanged(73);
            this.D();
        }
        else  {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void l() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final ItemHeader viewModel = this.viewModel;
        RecyclerView.LayoutManager recyclerViewManager = null;

        final long viewModelDirtyFlags = (dirtyFlags & 0x1DL);
        BadgeIcon recyclerViewAdapter = null;
        if (viewModelDirtyFlags != 0) {
            // Mask 0x15 covers the model, field 4 and a full pass. A null model leaves the adapter
            // null, so the list gets no adapter.
            if (((dirtyFlags & 0x15L) != 0) && (viewModel != null)) {
                recyclerViewAdapter = viewModel.menu;
            }
            if (((dirtyFlags & 0x19L) != 0) && (viewModel != null)) {
                recyclerViewManager = viewModel.adapter;
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // Passing false does not force the views already attached to be recycled.
            this.recyclerView.swapAdapter(recyclerViewAdapter, false);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Mask 0x19 covers the model, field 59 and a full pass.
            this.recyclerView.setLayoutManager(recyclerViewManager);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.recyclerView.setBackground(new ColorDrawable(0));
        }
    }

    @Override
    public final boolean t() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void v() {
        synchronized (this) {
            // 0x10 falls within all three masks in l(), so a full pass sets the adapter, the
            // layout manager and the background.
            this.dirtyFlags = 0x10;
        }
        this.D();
    }
}
