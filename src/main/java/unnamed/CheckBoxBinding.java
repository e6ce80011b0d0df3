/*
 * Data binding for a layout whose bound view is a single CheckBox. It shows a CheckButtonItem's
 * label and checked state and attaches a change listener that carries a RowItem. Setters and
 * observed item changes OR bits into dirtyFlags under the lock and request a rebind;
 * executeBindings takes and clears the flags, then updates only the parts whose bits were set. Bit
 * 1 means a new item, 2 a new handler, 4 a change to the item's field 19, and 8 the full refresh.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

import app.items.CheckButtonItem;
import app.items.RowItem;

public final class CheckBoxBinding extends app.binding.CheckBoxBinding2 {
    public final CheckBox checkBox;
    public RowItem handler;
    public CheckedChangeListener listener;
    public CheckButtonItem item;
    public long dirtyFlags = -1;

    public CheckBoxBinding(View view) {
        super(null, view, (CheckBox) ViewDataBinding.mapBindings(view, 1, null, null)[0]);
        CheckBox checkBox = super.checkBox;
        this.checkBox = checkBox;
        checkBox.setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Bit 8 falls in every mask executeBindings checks, so the first pass fills in
            // everything.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Unknown variable ids return false, telling the caller this layout does not use them.
        if (50 == variableId) {
            this.handler = (RowItem) value;
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            notifyPropertyChanged(50);
            requestRebind();
            return true;
        }
        if (73 == variableId) {
            CheckButtonItem chipData = (CheckButtonItem) value;
            // Observing the item under local id 0 routes its property changes to onFieldChange.
            updateRegistration(0, chipData);
            this.item = chipData;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            notifyPropertyChanged(73);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RowItem holder = this.handler;
        CheckButtonItem chipData = this.item;
        // Mask 10 is bits 8 and 2. One listener object is reused, and only its holder is replaced;
        // with a null handler the listener passed below is null, which clears it.
        long listenerDirty = dirty & 10;
        CheckedChangeListener checkedListener = null;
        if (listenerDirty != 0) {
            if (holder != null) {
                checkedListener = this.listener;
                if (checkedListener == null) {
                    checkedListener = new CheckedChangeListener((byte) 2);
                    this.listener = checkedListener;
                }
                checkedListener.holder = holder;
            }
        }
        String string = null;
        // Mask 13 (bits 8, 4, 1) refreshes the checked state and mask 9 (bits 8, 1) the label.
        // Example: only field 19 changes, so dirty is 4; the checked state is applied while the
        // label and listener are left untouched.
        long itemDirty = dirty & 13;
        boolean z = false;
        if (itemDirty != 0) {
            if ((dirty & 9) != 0) {
                if (chipData != null) {
                    string = chipData.label;
                }
            }
            if (chipData != null) {
                z = chipData.checked;
            }
        }
        if ((dirty & 9) != 0) {
            BindingAdapters.setText(this.checkBox, string);
        }
        if (itemDirty != 0) {
            app.maps.MapSupport.setCheckedIfChanged(this.checkBox, z);
        }
        if (listenerDirty != 0) {
            this.checkBox.setOnCheckedChangeListener(checkedListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        if (localFieldId != 0) {
            return false;
        }
        CheckButtonItem chipData = (CheckButtonItem) object;
        // Field 0 marks the whole item dirty, as a new item would; field 19 marks only the checked
        // state.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId != 19) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
    }
}
