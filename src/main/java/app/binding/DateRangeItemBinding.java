/*
 * Maps a BackupFileItem and a DateRangeModel onto a row made of a root layout, an icon, a title
 * and a subtitle. Each change sets a bit in dirtyFlags: 1 for the item, 2 for the model, 4 for
 * item field 47, 8 for item field 63, and 16 for a full rebind set by v(). l() takes and clears
 * the bits under the lock, then rebuilds only the views whose masks match. A reused
 * ClickDispatcher2 aimed at the model handles icon clicks, and onValueSelected dispatches the
 * file's action through the model.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.q_2;

import com.google.android.material.datepicker.h0_2;
import com.sybemex.jiffy.R;

import unnamed.BindingAdapters;
import components.ComponentItem;
import app.event.Action;
import app.model.BackupFileItem;
import app.model.BackupItemModel;
import app.model.DateRangeModel;
import unnamed.BindingAdapters;
import ui.debug.IntListener;

public final class DateRangeItemBinding extends ItemBaseBinding implements IntListener {
    public ClickDispatcher2 clickHandler;
    public long dirtyFlags;
    public final h0_2 rootClickListener;

    public DateRangeItemBinding(View root) {
        // The array made here must hold at least four entries, because the private constructor
        // reads indexes 0 to 3.
        this(root, q_2.z(root, 4, null, null));
    }

    private DateRangeItemBinding(View root, Object[] bindings) {
        super(null, root, (ConstraintLayout) bindings[0], (ImageView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        // All bits start set, and the v() call at the end of the constructor then narrows them to
        // the full-rebind bit 16.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) this.rootView).setTag(null);
        ((ImageView) this.iconView).setTag(null);
        ((TextView) this.titleView).setTag(null);
        ((TextView) this.subtitleView).setTag(null);
        // Stores this binding on the root view under the dataBinding id, so that code holding only
        // the view can reach it.
        root.setTag(R.id.dataBinding, this);
        // Created once and attached to the root layout in l() only when bit 16 is set, that is on
        // a full rebind.
        this.rootClickListener = new h0_2(1, 1, this);
        v();
    }

    @Override // androidx.databinding.q_2
    public boolean t() {
        // Reads the flags under the same lock that l() and the setters use, so a half-written
        // value is never seen.
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.q_2
    public void v() {
        synchronized (this) {
            this.dirtyFlags = 16L;
        }
        D();
    }

    @Override // androidx.databinding.q_2
    public boolean A(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0:
                BackupFileItem backupFileItem = (BackupFileItem) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1;
                    }
                    return true;
                } else if (fieldId != 47) {
                    if (fieldId != 63) {
                        return false;
                    }
                    synchronized (this) {
                        this.dirtyFlags |= 8;
                    }
                    return true;
                } else {
                    synchronized (this) {
                        this.dirtyFlags |= 4;
                    }
                    return true;
                }
            default:
                return false;
        }
    }

    @Override // androidx.databinding.q_2
    public boolean G(int variableId, Object value) {
        boolean variableSet = true;
        if (50 == variableId) {
            this.boundData = (DateRangeModel) value;
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            notifyPropertyChanged(50);
            D();
        } else if (73 == variableId) {
            I(0, (BackupFileItem) value);
            this.dataBinding = (BackupFileItem) value;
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

    @Override // ui.debug.IntListener
    public void onValueSelected(int number) {
        DateRangeModel model = (DateRangeModel) this.boundData;
        if (model != null) {
            ComponentItem component = (BackupItemModel) model;
            Action action = ((BackupFileItem) component.item).file;
            if (action != null) {
                component.dispatch(action);
            }
        }
    }

    @Override // androidx.databinding.q_2
    public void l() {
        long j;
        synchronized (this) {
            // The flags are cleared inside the lock, so a change that arrives while the views
            // update sets fresh bits for the next pass instead of being lost.
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DateRangeModel model = (DateRangeModel) this.boundData;
        BackupFileItem file = (BackupFileItem) this.dataBinding;
        ClickDispatcher2 value;
        // The handler is built lazily and then reused, and only its target is updated. When
        // neither bit 16 nor bit 2 is set, or the model is null, value stays null.
        if ((j & 18) == 0 || model == null) {
            value = null;
        } else {
            ClickDispatcher2 clickHandler = this.clickHandler;
            if (clickHandler == null) {
                clickHandler = new ClickDispatcher2(1);
                this.clickHandler = clickHandler;
            }
            value = clickHandler;
            value.target = model;
        }
        boolean visible = false;
        String title;
        String displayName;
        // 29 is 16|8|4|1, the union of every mask that reads the item, so no item field is touched
        // when only the model changed.
        if ((j & 29) != 0) {
            // Example: after a field-63 change, j is 8, so j & 25 is 8 and the title is re-read,
            // while j & 21 is 0 and the subtitle is left alone.
            title = ((j & 25) == 0 || file == null) ? null : file.fileInfo.meta.title;
            if ((j & 17) != 0 && file != null) {
                // The icon stays hidden when the item is null, because visible starts as false.
                visible = file.hasName;
            }
            displayName = ((j & 21) == 0 || file == null) ? null : file.fileInfo.displayName();
        } else {
            title = null;
            displayName = null;
        }
        // The root listener is attached only on a full rebind, since it never changes.
        if ((j & 16) != 0) {
            ((ConstraintLayout) this.rootView).setOnClickListener(this.rootClickListener);
        }
        if ((j & 18) != 0) {
            ((ImageView) this.iconView).setOnClickListener(value);
        }
        if ((j & 17) != 0) {
            BindingAdapters.setVisible((ImageView) this.iconView, visible);
        }
        if ((j & 25) != 0) {
            BindingAdapters.setText((TextView) this.titleView, title);
        }
        if ((21 & j) != 0) {
            BindingAdapters.setText((TextView) this.subtitleView, displayName);
        }
    }
}
