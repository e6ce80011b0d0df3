/*
 * Binds one checkbox row. A SmallCheckButtonItem supplies the checked state and the title. A
 * CheckTarget receives check changes through a CheckChangeDispatcher that is created once and then
 * reused. Setters and the item's property callbacks OR bits into dirtyFlags under the instance
 * lock, and l() takes and clears those bits in one locked step, then writes only the parts whose
 * bits are set. The bits are 0x1 for item replaced or fully changed, 0x2 for target replaced, 0x4
 * for item field 19 changed, and 0x8 for the full rebind from v().
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.checkbox.CheckButtonItem;
import app.checkbox.CheckTarget;
import app.checkbox.SmallCheckButtonItem;
import app.maps.MapSupport;

import com.sybemex.jiffy.R;

public final class CheckBoxItemBinding extends SpinnerToolbarBinding {

    public CheckChangeDispatcher checkedHandler;
    public long dirtyFlags;

    public CheckBoxItemBinding(final View root) {
        this(root, z(root, 2, null, null));
    }

    private CheckBoxItemBinding(final View root, final Object[] bindings) {
        // Slot 1 of the two-slot bindings array is the checkbox, which the superclass keeps as
        // firstView; slot 0 is the ConstraintLayout root.
        super(null, root, (CheckBox) bindings[1]);
        dirtyFlags = -1L;

        final CheckBox checkBox = (CheckBox) firstView;
        checkBox.setTag(null);
        final ConstraintLayout layout = (ConstraintLayout) bindings[0];
        layout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // v() replaces the initial -1 with the rebind bit 0x8, which every mask in l() (0xa, 0xd,
        // 0x9) contains, so the first pass writes checked state, title and listener.
        v();
    }

    @Override
    public final boolean A(final int localFieldId, final int fieldId, final Object object) {
        switch (localFieldId) {
            case 0:
                // Index 0 is the same index the item is passed under to I(...) in setItemHeader;
                // no other index is observed.
                return onItemHeaderChange((SmallCheckButtonItem) object, fieldId);
            default: return false;
        }
    }

    private boolean onItemHeaderChange(final SmallCheckButtonItem recordItem, final int fieldId) {
        boolean enabledId = true;
        // Field 0 dirties the whole item, like replacing it. Field 19 sets only 0x4, which l()
        // matches with 0xd but not with 0x9, so the checked state is rewritten and the title is
        // left as it is.
        if (fieldId == 0) {
            synchronized(this) { dirtyFlags |= 0x1L; }
            return enabledId;
        }
        if (fieldId == 19) {
            synchronized(this) { dirtyFlags |= 0x4L; }
            return enabledId;
        }
        return false;
    }

    @Override
    public final boolean G(final int variableId, final Object variable) {
        final boolean variableSet;
        // Variable 50 is the check target and 73 the item; returning false tells the caller that
        // this binding has no such variable.
        if (50 == variableId) {
            setProgress((CheckTarget) variable);
            variableSet = true;
        } else {
            final int ITEM_HEADER = 73;
            if (ITEM_HEADER == variableId) {
                setItemHeader((SmallCheckButtonItem) variable);
                variableSet = true;
            } else {
                variableSet = false;
            }
        }
        return variableSet;
    }

    private void setProgress(final CheckTarget progress) {
        this.thirdView = progress;
        final long dirtyFlagsProgress = 0x2L;
        synchronized(this) { dirtyFlags |= dirtyFlagsProgress; }
        final int PROGRESS = 50;
        notifyPropertyChanged(PROGRESS);
        D();
    }

    private void setItemHeader(final SmallCheckButtonItem itemHeader) {
        I(0, itemHeader);
        // secondView keeps the item for l(), which reads it back as a SmallCheckButtonItem.
        this.secondView = itemHeader;
        synchronized(this) { dirtyFlags |= 0x1L; }
        final int ITEM_HEADER = 73;
        notifyPropertyChanged(ITEM_HEADER);
        D();
    }

    @Override
    public final void l() {
        final long dirtyFlags;
        synchronized(this) {
            dirtyFlags  = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final CheckTarget progress = (CheckTarget) this.thirdView;
        final CheckButtonItem itemHeader = (SmallCheckButtonItem) this.secondView;
        // 0xa covers a new target (0x2) or a rebind (0x8); the cached dispatcher only has its
        // value swapped, so the same listener object survives rebinds.
        final long dirtyFlagsChecked = 0xaL & dirtyFlags;
        CheckChangeDispatcher checkedHandler;
        if (dirtyFlagsChecked != 0L && progress != null) {
            checkedHandler = this.checkedHandler;
            if (checkedHandler == null) {
                checkedHandler = new CheckChangeDispatcher(1);
                this.checkedHandler = checkedHandler;
            }
            checkedHandler.value = progress;
        } else {
            // With no target, null is installed as the listener whenever the 0xa bits are set.
            checkedHandler = null;
        }
        // 0xd covers item replaced, field 19 and rebind; a null item leaves checked false and the
        // text null.
        final long dirtyFlagsChecked2 = dirtyFlags & 0xdL;
        boolean checked = false;
        String text;
        if (dirtyFlagsChecked2 != 0L) {
            if (itemHeader != null) {
                checked = itemHeader.checked;
            }
            if ((dirtyFlags & 0x9L) != 0L && itemHeader != null) {
                text = itemHeader.title;
            } else {
                text = null;
            }
        } else {
            text = null;
        }
        if (dirtyFlagsChecked2 != 0L) {
            MapSupport.setCheckedIfChanged((CheckBox) firstView, checked);
        }
        if ((dirtyFlags & 0x9L) != 0L) {
            MapSupport.setTextIfChanged((CheckBox) firstView, text);
        }
        if (dirtyFlagsChecked != 0L) {
            MapSupport.setCheckedListeners((CheckBox) firstView, checkedHandler, null);
        }
    }

    @Override
    public final void v() {
        synchronized(this) { dirtyFlags = 0x8L; }
        D();
    }

    @Override
    public final boolean t() {
        synchronized(this) { return dirtyFlags != 0L; }
    }
}
