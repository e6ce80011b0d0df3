/*
 * Binds a card wrapping a RecyclerView to a StableItem and hands the item's layoutState to the
 * recycler as its adapter. G stores the item as variable 73, A sets bits for its fields 0 and 4,
 * and v sets a full refresh bit. l clears the flags under the lock and reapplies the adapter
 * whenever any bit is set.
 */
package app.binding;

import android.view.View;

import androidx.databinding.q_2;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.BindingAdapters;
import app.projects.StableItem;
import com.google.android.material.card.MaterialCardView;
import com.sybemex.jiffy.R;

public final class ItemCardBinding extends RecyclerBinding3 {

    /**
     * Bits: 1 item set or field 0, 2 field 4, 4 full invalidation. Mask 7 in l covers all three,
     * so any change reapplies the adapter.
     */
    public long dirtyFlags = -1L;

    @Override
    public final void v() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        this.D();
    }

    @Override
    public final boolean t() {
        synchronized (this) {
            return (this.dirtyFlags != 0);
        }
    }

    @Override
    public final boolean A(int localFieldId, int fieldId, Object object) {
        if (localFieldId != 0) {
            return false;
        }

        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
                return true;
            }
            case 4: {
                synchronized (this) {
                    this.dirtyFlags |= 2L;
                }
                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean G(int variableId, Object variable) {
        if (73 != variableId) {
            return false;
        }


        this.I(0, (StableItem) variable);
        this.listState = (StableItem) variable;

        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(73);
        this.D();

        return true;
    }

    @Override
    public final void l() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        StableItem item = this.listState;
        RecyclerView.Adapter state = null;

        if ((dirtyFlags & 7L) != 0) {
            // A null item yields a null adapter.
            state = (item != null) ? item.layoutState : null;
        }
        if ((dirtyFlags & 7L) != 0) {
            BindingAdapters.setAdapter(this.recyclerView, state);
        }
    }

    public ItemCardBinding(final View root) {
        // Two slots and no id map: slot 0 is the card root and slot 1 the recycler.
        this(root, q_2.z(root, 2, null, null));
    }

    private ItemCardBinding(final View root, final Object[] bindings) {
        super(null, root, (RecyclerView) bindings[1]);


        this.recyclerView.setTag(null);


        ((MaterialCardView) bindings[0]).setTag(null);


        root.setTag(R.id.dataBinding, this);

        // v sets bit 4, so the first l pass sets the adapter.
        this.v();
    }


}
