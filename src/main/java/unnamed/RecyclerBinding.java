/*
 * Data binding that pushes a StableIdHolder's adapter and layout manager into one RecyclerView.
 * Changes set bits in dirtyFlags under the object lock. j takes and clears those bits together,
 * then applies only the parts whose bits are set. B accepts the holder as variable 73 and observes
 * it at slot 0, and v maps that holder's property ids 0, 4 and 59 to dirty bits.
 */
package unnamed;

import components.BadgeIcon;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinding extends androidx.databinding.a {
    public final RecyclerView recyclerView;
    public StableIdHolder viewModel;
    public long dirtyFlags;

    public RecyclerBinding(View view) {
        super(1, view, null);
        this.dirtyFlags = -1L;

        RecyclerView recyclerView = (RecyclerView) androidx.databinding.a.u(view, 1, null, null)[0];
        this.recyclerView = recyclerView;
        this.recyclerView.setTag(null);


        A(view);
        // Bit 0x10 is in every mask j tests (0x15, 0x19, 0x11), so the first pass sets the
        // adapter, layout manager and background; with no holder yet, the first two are null.
        synchronized (this) {
            this.dirtyFlags = 0x10L;
        }
        this.x();
    }

    @Override
    public final boolean r() {
        // Any set bit means pending work; the check takes the same lock the writers use.
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void j() {
        LinearLayoutManager layoutManager;
        long flags;
        // Reading and clearing under one lock means a change that arrives during the update sets
        // bits for the next pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        StableIdHolder holder = this.viewModel;
        BadgeIcon adapter = null;

        // Bit 0x1 marks a new holder, 0x4 and 0x8 mark holder properties 4 and 59, and 0x10 marks
        // the first pass. The adapter follows 0x15 (0x1|0x4|0x10) and the layout manager follows
        // 0x19 (0x1|0x8|0x10); flags of 0x4 alone fetch and swap only the adapter.
        if ((flags & 0x1dL) != 0L) {
            if ((flags & 0x15L) != 0L && holder != null) {
                adapter = holder.adapter;
            }
            if ((flags & 0x19L) != 0L && holder != null) {
                layoutManager = holder.layoutManager;
            } else {
                layoutManager = null;
            }
        } else {
            layoutManager = null;
        }

        if ((flags & 0x15L) != 0L) {
            // A null holder yields a null adapter here; passing false keeps the current item views
            // instead of removing and recycling them.
            this.recyclerView.swapAdapter(adapter, false);
        }
        if ((flags & 0x19L) != 0L) {
            this.recyclerView.setLayoutManager(layoutManager);
        }
        if ((flags & 0x11L) != 0L) {
            // ColorDrawable(0) is fully transparent, and it is applied again on every pass with
            // bit 0x1 or 0x10.
            this.recyclerView.setBackground(new ColorDrawable(0));
        }
    }

    @Override
    public final boolean v(int index, int index1, Object obj) {
        // Only slot 0, the holder, is handled: property 0 sets 0x1 and so refreshes everything,
        // while 4 and 59 touch only the adapter or the layout manager. Other ids set nothing and
        // return false.
        if (index == 0) {
            StableIdHolder holder = (StableIdHolder) obj;
            if (index1 == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            }
            if (index1 == 4) {
                synchronized (this) {
                    this.dirtyFlags |= 0x4L;
                }
                return true;
            }
            if (index1 == 59) {
                synchronized (this) {
                    this.dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean B(int variableId, Object value) {
        // Variable 50 is accepted and ignored. For 73, observation at slot 0 is switched to the
        // new holder before it is stored, then 0x1 is set, property 73 is notified and x is
        // called; other ids return false.
        if (50 == variableId) {
            return true;
        } else if (73 == variableId) {
            StableIdHolder holder = (StableIdHolder) value;
            this.F(0, holder);
            this.viewModel = holder;
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            this.notifyPropertyChanged(73);
            this.x();
            return true;
        }
        return false;
    }
}
