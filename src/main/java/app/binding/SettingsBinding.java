package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.sybemex.jiffy.R;
import app.model.IconHeaderItem;
import app.model.NfcHeaderItem;
import androidx.databinding.ViewDataBinding.IncludedLayouts;

public final class SettingsBinding extends ScrollToolbarBindingBase {
    public static final IncludedLayouts includeLayout;
    public static final SparseIntArray viewIds;

    static {
        // Slot 1, a LinearLayout, includes settings_header, whose binding fills slot 2 of the
        // seven-slot array.
        includeLayout = new IncludedLayouts(7);
        includeLayout.setIncludes(
                1, new String[] {"settings_header"}, new int[] {2}, new int[] {R.layout.settings_header});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.appBarLayout, 3);
        viewIds.put(R.id.toolbar, 4);
        viewIds.put(R.id.scroller, 5);
        viewIds.put(R.id.list, 6);
    }

    /**
     * invalidateAll, hasPendingBindings, F and executeBindings use this field directly, so the
     * layout must contain the include.
     */
    public final ItemActionBinding headerBinding;
    public long dirtyFlags = -1L;

    public SettingsBinding(final View root) {
        this(root, ViewDataBinding.z(root, 7, includeLayout, viewIds));
    }

    // Views are mapped once and handed to the real constructor.
    private SettingsBinding(final View root, final Object[] bindings) {
        // Slots 3 to 6 come from viewIds; the base takes them as app bar, list, scroller and
        // toolbar.
        super(null, root, (AppBarLayout) bindings[3], (RecyclerView) bindings[6], (NestedScrollView) bindings[5], (MaterialToolbar) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        this.headerBinding = (ItemActionBinding) bindings[2];
        if (this.headerBinding != null) {
            // Setting mContainingBinding ties the header binding to this one, so its rebind
            // requests are routed through this parent.
            this.headerBinding.mContainingBinding = this;
        }
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        this.headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object value) {
        boolean variableSet = true;
        if (73 == variableId) {
            setViewModel((NfcHeaderItem) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(final NfcHeaderItem viewModel) {
        I(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        requestRebind();
    }

    @Override
    public final void F(final LifecycleOwner lifecycleOwner) {
        super.F(lifecycleOwner);
        this.headerBinding.F(lifecycleOwner);
    }

    @Override
    public final boolean A(final int localFieldId, final int fieldId, final Object object) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((NfcHeaderItem) object, fieldId);
            case 1 :
                return onChangeHeaderItem((IconHeaderItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(final NfcHeaderItem viewModel, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderItem(final IconHeaderItem headerItem, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlagsLocal;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        NfcHeaderItem viewModel = this.viewModel;
        IconHeaderItem viewModelHolder = null;
        // Any of the three bits reloads the header item: a change on the header item sets 0x2, 2 &
        // 7 != 0, so the holder's current value is read and passed on again. With a null view
        // model the header receives null.
        if ((dirtyFlagsLocal & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelHolder = (IconHeaderItem) viewModel.holder.getValue();
            }
            I(1, viewModelHolder);
        }
        if ((dirtyFlagsLocal & 0x7L) != 0) {
            this.headerBinding.setItem(viewModelHolder);
        }
        this.headerBinding.m();
    }
}
