/*
 * Binds a CheckBox to a CheckButtonItem (variable 73) and a RowItem (variable 50). Setting either
 * variable, or a change reported by the item, ORs a bit into mDirtyFlags. l() then takes and
 * clears the flags and pushes only the parts whose bits are set: the label, the checked state and
 * a check-change listener. One CheckChangeDispatcher is created lazily and reused, and it is
 * repointed at the current RowItem on each rebind.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;

import app.items.CheckButtonItem;
import app.items.RowItem;

public final class CheckBoxBinding3 extends CheckBoxBinding2 {

    /**
     * Bit 1 is the item being set or its field 0 changing. Bit 2 is the RowItem, bit 4 is item
     * field 19, and bit 8 is the full refresh from v().
     */
    public long mDirtyFlags;

    /**
     * A kind-0 dispatcher, created on the first bind that has a non-null RowItem and kept for
     * later binds.
     */
    public CheckChangeDispatcher colorHolder;

    public CheckBoxBinding3(Object obj, View view, CheckBox checkBox) {
        super(obj, view, checkBox);
    }

    @Override // androidx.databinding.q_2
    public final boolean A(int localFieldId, int fieldId, Object obj) {
        if (localFieldId != 0) {
            return false;
        }
        CheckButtonItem checkButtonItem = (CheckButtonItem) obj;
        if (fieldId != 0) {
            // Field 19 maps to bit 4. That bit is in the checked mask 13 but not in the label mask
            // 9, so it refreshes only the checked state.
            if (fieldId != 19) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
        }
        return true;
    }

    @Override // androidx.databinding.q_2
    public final boolean G(int variableId, Object obj) {
        if (50 == variableId) {
            this.secondaryListener = (RowItem) obj;
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            notifyPropertyChanged(50);
            D();
        } else if (73 != variableId) {
            return false;
        } else {
            CheckButtonItem checkButtonItem = (CheckButtonItem) obj;
            I(0, checkButtonItem);
            this.primaryListener = checkButtonItem;
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            notifyPropertyChanged(73);
            D();
        }
        return true;
    }

    @Override // androidx.databinding.q_2
    public final void l() {
        String label;
        boolean checked;
        long dirtyFlags;
        CheckChangeDispatcher checkChangeDispatcher;
        // The flags are copied and cleared under the lock, so bits set while the views are updated
        // survive for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        RowItem rowItem = this.secondaryListener;
        CheckButtonItem checkButtonItem = this.primaryListener;
        // Mask 10 covers bits 2 and 8. If the RowItem is null, a null listener is applied.
        long listenerFlags = dirtyFlags & 10;
        if (listenerFlags == 0 || rowItem == null) {
            checkChangeDispatcher = null;
        } else {
            checkChangeDispatcher = this.colorHolder;
            if (checkChangeDispatcher == null) {
                checkChangeDispatcher = new CheckChangeDispatcher(0);
                this.colorHolder = checkChangeDispatcher;
            }
            checkChangeDispatcher.value = rowItem;
        }
        // Mask 13 covers bits 1, 4 and 8. Example: only field 19 changed, so dirty is 4.
        // checkedFlags is then 4, the label mask gives 0, and only the checked state is re-read
        // and applied.
        long checkedFlags = 13 & dirtyFlags;
        if (checkedFlags != 0) {
            label = (dirtyFlags & 9) == 0 || checkButtonItem == null ? null : checkButtonItem.label;
            // A null item shows as unchecked.
            checked = checkButtonItem != null ? checkButtonItem.checked : false;
        } else {
            label = null;
            checked = false;
        }
        if ((dirtyFlags & 9) != 0) {
            d6.a_2.S(this.firstView, label);
        }
        if (checkedFlags != 0) {
            d6.a_2.P(this.firstView, checked);
        }
        if (listenerFlags != 0) {
            d6.a_2.R(this.firstView, checkChangeDispatcher, null);
        }
    }

    @Override // androidx.databinding.q_2
    public final boolean t() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.q_2
    public final void v() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        D();
    }
}
