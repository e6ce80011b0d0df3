/*
 * Binds a LinearLayout holding one RecyclerView and installs a bound StableItem's layoutState as
 * the list's adapter. Variable 73 must be non-null; it is registered at local field 0, stored, and
 * marks bit 0x1, and a change of field 0 or 4 on it marks the same bit. executeBindings sets the
 * adapter only when those bits or full invalidation are set and the adapter differs. Variable 50
 * is accepted but not kept.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sybemex.jiffy.R;
import app.model.LinearLayoutViewHolder;
import unnamed.Checks;

public final class RecyclerBinding2 extends RecyclerOnlyBindingBase {
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.list, 1);
    }

    /**
     * Bits: 0x1 for the item and 0x4 for full invalidation; the mask 0x5 in executeBindings reacts
     * to either one.
     */
    public long dirtyFlags = -1L;
    public app.projects.StableItem item;

    public RecyclerBinding2(final View root) {
        this(root, ViewDataBinding.z(root, 2, null, viewIds));
    }

    // Views are mapped once and handed to the real constructor.
    private RecyclerBinding2(final View root, final Object[] bindings) {
        super(null, root, (RecyclerView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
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
        if (50 == variableId) {
            LinearLayoutViewHolder viewModelHolder = (LinearLayoutViewHolder) value;
        }
        else {
            if (73 != variableId) {
                return false;
            }
            Checks.checkNotNull(value);
            // The list card's item: its adapter (property 4) fills the list.
            updateRegistration(0, (app.projects.StableItem) value);
            item = (app.projects.StableItem) value;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            requestRebind();
        }
        // Only ids 50 and 73 get here; any other id returned false above.
        return true;
    }

    @Override
    public final boolean A(final int localFieldId, final int fieldId, final Object object) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel(object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(final Object viewModel, final int fieldId) {
        Checks.checkNotNull(viewModel);
        // Field 4 counts like a whole-object change, so replacing the item's adapter also queues a
        // rebind.
        if (fieldId == 0 || fieldId == 4) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Nothing happens while item is null, and comparing first keeps setAdapter from being
        // called again with the adapter already in place, which would make the RecyclerView drop
        // and rebind its item views.
        if ((dirty & 0x5L) != 0 && item != null && recyclerView.getAdapter() != item.layoutState) {
            recyclerView.setAdapter(item.layoutState);
        }
    }
}
