package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.sybemex.jiffy.R;
import unnamed.Checks;
import androidx.databinding.ViewDataBinding.IncludedLayouts;

public final class ListWithEmptyBinding extends SpinnerToolbarBinding {
    /**
     * The root in slot 0 includes info_summary_empty, whose binding fills slot 1; the list reaches
     * slot 2 through viewIds.
     */
    public static final IncludedLayouts includeLayout;
    public static final SparseIntArray viewIds;

    static {
        includeLayout = new IncludedLayouts(3);
        includeLayout.setIncludes(
                0, new String[] {"info_summary_empty"}, new int[] {1}, new int[] {R.layout.info_summary_empty});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.list, 2);
    }

    /**
     * Bits: 0x1 for the view model, 0x2 the included binding, 0x4 view-model field 37 and 0x8 full
     * invalidation.
     */
    public long dirtyFlags = -1L;

    public ListWithEmptyBinding(final View root) {
        this(root, ViewDataBinding.z(root, 3, includeLayout, viewIds));
    }

    // Views are mapped once and handed to the real constructor.
    private ListWithEmptyBinding(final View root, final Object[] bindings) {
        super(null, root, 2, (FrameTextBinding) bindings[1], (RecyclerView) bindings[2]);
        // Setting mContainingBinding ties the included binding to this one, so the child's rebind
        // requests are routed through this parent.
        ViewDataBinding included = (FrameTextBinding) this.firstView;
        if (included != null) {
            included.mContainingBinding = this;
        }
        ((FrameLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
        }
        ((FrameTextBinding) this.firstView).invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (((FrameTextBinding) this.firstView).hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object value) {
        boolean variableSet = true;
        if (73 == variableId) {
            Checks.checkNotNull(value);
            I(0, (androidx.databinding.Observable) value);
            this.viewModel = value;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(73);
            requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void F(final LifecycleOwner lifecycleOwner) {
        super.F(lifecycleOwner);
        ((FrameTextBinding) this.firstView).F(lifecycleOwner);
    }

    @Override
    public final boolean A(final int localFieldId, final int fieldId, final Object object) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel(object, fieldId);
            case 1 :
                return onChangeEmptyBinding((FrameTextBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(final Object viewModel, final int fieldId) {
        Checks.checkNotNull(viewModel);
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyBinding(final FrameTextBinding emptyBinding, final int fieldId) {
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
        Checks.checkNotNull(this.viewModel);
        // Mask 0xd covers the view model, field 37 and full invalidation but not 0x2, so a change
        // reported only by the included binding skips this block.
        if ((dirtyFlagsLocal & 0xdL) != 0) {
            ((FrameTextBinding) this.firstView).getClass();
        }
        ((FrameTextBinding) this.firstView).m();
    }
}
