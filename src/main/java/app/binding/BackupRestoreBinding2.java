/*
 * Binds a BackupItem to a card row. G stores the item and sets bit 1 of dirtyFlags, and v sets bit
 * 2 for a full rebind. When either bit is pending, l passes the item's formatDateTime result to
 * title and its backupInfo.fileName to subtitle through MapSupport.setTextIfChanged. Every read or
 * write of dirtyFlags happens under the object's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.maps.MapSupport;

import com.sybemex.jiffy.backuprestore.BackupItem;

public final class BackupRestoreBinding2 extends CardRowBinding {
    /**
     * Filled once at class load with four layout ids, each keyed to a slot from 3 to 6.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Starts at 0 because this constructor never calls v. Bit 1 means a new item and bit 2 means a
     * full rebind.
     */
    public long dirtyFlags;

    static {
        VIEW_IDS.put(com.sybemex.jiffy.R.id.LinearLayoutHorizontal, 3);
        VIEW_IDS.put(com.sybemex.jiffy.R.id.restoreArea, 4);
        VIEW_IDS.put(com.sybemex.jiffy.R.id.overflowButton, 5);
        VIEW_IDS.put(com.sybemex.jiffy.R.id.view3, 6);
    }

    public BackupRestoreBinding2(Object obj, View view, LinearLayout linearLayout, LinearLayout linearLayout2, ImageView imageView, LinearLayout linearLayout3, TextView textView, TextView textView2, View view2) {
        super(obj, view, linearLayout, linearLayout2, imageView, linearLayout3, textView, textView2, view2);
    }

    @Override
    public final boolean A(int i, int i2, Object obj) {
        // No observed fields are tracked, so every field-change report is declined.
        return false;
    }

    @Override
    public final boolean G(int i, Object obj) {
        boolean handled = false;
        // Only property id 39 is accepted. Any other id returns false and leaves extraData as it
        // was.
        if (39 == i) {
            // A non-null value of another type throws ClassCastException at this cast. A null is
            // stored, and the next pass then writes null into both texts.
            BackupItem backupItem = (BackupItem) obj;
            this.extraData = backupItem;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            notifyPropertyChanged(39);
            D();
            handled = true;
        }
        return handled;
    }

    @Override
    public final void l() {
        long j;
        String name;
        String formatDateTime;
        synchronized (this) {
            j = this.dirtyFlags;
            // Copying and clearing the flags in one locked step keeps a G call that races with
            // this pass from being lost, because its bit lands in the cleared field.
            this.dirtyFlags = 0;
        }
        BackupItem backupItem = (BackupItem) this.extraData;
        // Mask 3 covers both bit 1 (new item) and bit 2 (full rebind). For example, after v alone
        // j is 2, so both texts are still refreshed from whatever item is set.
        if ((j & 3) != 0 && backupItem != null) {
            name = backupItem.backupInfo.fileName;
            formatDateTime = backupItem.formatDateTime();
        } else {
            name = null;
            formatDateTime = null;
        }
        if ((3 & j) != 0) {
            MapSupport.setTextIfChanged(this.title, formatDateTime);
            MapSupport.setTextIfChanged(this.subtitle, name);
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
            // This assigns rather than ORs: any pending bits are replaced by bit 2, which l's mask
            // 3 treats as refresh everything.
            this.dirtyFlags = 2;
        }
        D();
    }
}
