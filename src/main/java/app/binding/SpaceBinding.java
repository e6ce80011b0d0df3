/*
 * Sets a Space view's minimum height from the bound SizedItem's size. Bit 1 marks the item, from
 * setVariable or from A with slot 0 and code 0, and bit 2 marks a full rebind. executeBindings
 * applies the height when either bit is set.
 */
package app.binding;

import android.view.View;
import android.widget.Space;

import app.model.SizedItem;

public final class SpaceBinding extends SpaceBindingBase {
    public long mDirtyFlags;

    public SpaceBinding(Object obj, View view, Space space) {
        super(obj, view, space);
    }

    /**
     * Only slot 0 with code 0 sets bit 1 and returns true; everything else returns false.
     */
    @Override
    public final boolean A(int i, int i2, Object obj) {
        if (i != 0) {
            return false;
        }
        SizedItem sizedItem = (SizedItem) obj;
        if (i2 == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 73. It stores the item, marks bit 1, reports the change and asks
     * for a rebind.
     */
    @Override
    public final boolean setVariable(int i, Object obj) {
        if (73 == i) {
            I(0, (SizedItem) obj);
            this.item = (SizedItem) obj;
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(73);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        int i;
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SizedItem sizedItem = this.item;
        // 3 is bits 1 and 2. A null item gives height 0, so the space collapses to no minimum
        // height.
        long j2 = j & 3;
        if (j2 != 0 && sizedItem != null) {
            i = sizedItem.size;
        } else {
            i = 0;
        }
        if (j2 != 0) {
            this.space.setMinimumHeight(i);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 makes the first pass set the height even before an item is assigned.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }
}
