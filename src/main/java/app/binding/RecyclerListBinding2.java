/*
 * Binding for a single RecyclerView whose update pass removes its adapter. Property 73 and field
 * changes on slot 0 set bits in dirtyFlags. l then calls swapAdapter(null, false) whenever bit 1,
 * bit 4 or the full-rebind bit 8 is pending.
 */
package app.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ItemModel;
import app.registry.Preconditions;

public final class RecyclerListBinding2 extends RecyclerBaseBinding {
    /**
     * Starts at 0. Bits 1 and 4 come from slot 0's field changes, and bit 8 comes from v.
     */
    public long dirtyFlags;

    public RecyclerListBinding2(Object obj, View view, RecyclerView recyclerView) {
        super(obj, view, recyclerView);
    }

    @Override
    public final boolean A(int i, int i2, Object obj) {
        boolean handled = false;
        // Only slot 0 is watched. Its field ids 0 and 4 set bits 1 and 4; anything else returns
        // false.
        if (i != 0) {
            return false;
        }
        Preconditions.verify(obj);
        if (i2 == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        } else if (i2 != 4) {
            return handled;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
    }

    @Override
    public final boolean G(int i, Object obj) {
        boolean handled = false;
        if (50 == i) {
            // Id 50 is only cast: nothing is stored and no bit is set, so no pass follows. A value
            // of another type throws ClassCastException.
            ItemModel item = (ItemModel) obj;
            handled = true;
        } else if (73 == i) {
            Preconditions.verify(obj);
            I(0, null);
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            notifyPropertyChanged(73);
            D();
            handled = true;
        }
        return handled;
    }

    @Override
    public final void l() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Mask 13 is bits 1, 4 and 8. For example, after v the flags are 8, so the adapter is
        // swapped out on the first pass.
        if ((j & 13) != 0) {
            this.recyclerView.swapAdapter(null, false);
        }
    }

    @Override
    public final boolean t() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void v() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        D();
    }
}
