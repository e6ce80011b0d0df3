/*
 * Binds a StateHolderItemTwo, variable 73, onto a RecyclerView by swapping in the model's state as
 * its adapter. dirtyFlags bit 1 covers model replacement or its field 0, bit 2 covers its field 4
 * and bit 4 is a full rebind set by v(). l() takes and clears the bits under the lock, and on any
 * of them swaps the adapter, keeping existing item views. viewIdMap puts the app bar at slot 2 and
 * the toolbar at slot 3.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.q_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.sybemex.jiffy.R;

import components.BadgeIcon;
import app.model.StateHolderItemTwo;

public final class ToolbarListBinding extends AppBarBinding2 {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.appBarLayout, 2);
        viewIdMap.put(R.id.toolbar, 3);
    }

    public ToolbarListBinding(View root) {
        // Four slots: 0 is the root ConstraintLayout, 1 the RecyclerView, and 2 and 3 come from
        // viewIdMap.
        this(root, q_2.z(root, 4, null, viewIdMap));
    }

    private ToolbarListBinding(View root, Object[] bindings) {
        super(null, root, (AppBarLayout) bindings[2], (RecyclerView) bindings[1], (MaterialToolbar) bindings[3]);
        // All bits start set, and the v() call below narrows them to the full-rebind bit 4.
        this.dirtyFlags = -1L;
        this.recyclerView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        v();
    }

    @Override // androidx.databinding.q_2
    public boolean t() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.q_2
    public void v() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        D();
    }

    @Override // androidx.databinding.q_2
    public boolean A(int localFieldId, int fieldId, Object object) {
        // Local field 0 is the model passed to I(0, ...) in G. Field 0 sets bit 1 and field 4 sets
        // bit 2; other fields return false.
        switch (localFieldId) {
            case 0:
                StateHolderItemTwo stateHolderItemTwo = (StateHolderItemTwo) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1;
                    }
                    return true;
                } else if (fieldId == 4) {
                    synchronized (this) {
                        this.dirtyFlags |= 2;
                    }
                    return true;
                } else {
                    return false;
                }
            default:
                return false;
        }
    }

    @Override // androidx.databinding.q_2
    public boolean G(int variableId, Object value) {
        boolean variableSet = true;
        // Only variable 73 is accepted; any other id returns false and changes nothing.
        if (73 == variableId) {
            I(0, (StateHolderItemTwo) value);
            this.myViewModel = (StateHolderItemTwo) value;
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            notifyPropertyChanged(73);
            D();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override // androidx.databinding.q_2
    public void l() {
        long dirtyFlags;
        BadgeIcon state;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        StateHolderItemTwo model = this.myViewModel;
        // 7 covers all three bits. Example: a field-4 change gives flags 2, so state is re-read
        // and swapped in. A null model swaps in a null adapter, which empties the list.
        if ((dirtyFlags & 7) == 0 || model == null) {
            state = null;
        } else {
            state = model.state;
        }
        if ((dirtyFlags & 7) != 0) {
            // Passing false to swapAdapter keeps the current item views rather than removing and
            // recycling them.
            this.recyclerView.swapAdapter(state, false);
        }
    }
}
