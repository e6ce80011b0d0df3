/*
 * Binds one TextView to the message of an ErrorItem stored as variable 73. G() stores the item and
 * sets bit 0x1; changes to the item's field 0 and field 107 set bits 0x1 and 0x2, and v() sets
 * 0x4. l() rewrites the text when any of these three bits is set. The view array has a single
 * slot, the TextView itself as root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.q_2;
import unnamed.BindingAdapters;
import app.projects.ErrorItem;
import com.sybemex.jiffy.R;

public final class TextItemBinding extends ObjectBindingBase {

    // buffers
    public long dirtyFlags = -1;

    // variables
    public final TextView textView;

    public TextItemBinding(View view) {
        super(1, view, null);

        // inflate
        Object[] objArr = q_2.z(view, 1, null, null);

        // inflated nodes
        this.textView = (TextView) objArr[0];
        textView.setTag(null);

        // declare root has a binding
        view.setTag(R.id.dataBinding, this);

        v();
    }

    @Override
    public final void v() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        D();
    }

    @Override
    public final boolean t() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean A(int id, int fieldId, Object data) {
        // Only id 0, the ErrorItem registered by I(0, …) in G(), is watched.
        switch (id) {
            case 0: {
                return onChangeData((ErrorItem) data, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeData(ErrorItem data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 107) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean G(int id, Object data) {
        boolean bound = true;
        if (73 == id) {
            ErrorItem item = (ErrorItem) data;
            I(0, item);
            super.data = item;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(73);
            D();
        } else {
            bound = false;
        }
        return bound;
    }

    @Override
    public final void l() {
        long dirty;
        synchronized (this) {
            // capture vars
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        // capture source
        ErrorItem source = (ErrorItem) data;
        // capture dependencies
        String str = null;
        // Mask 0x7 covers all three bits, so any pending change rebinds; a null item writes a null
        // message to the view.
        long dataDirty = dirty & (0x7L);
        if (dataDirty != 0) {
            if (source != null) {
                // read message
                str = source.message;
            }
        }

        // bind
        if (dataDirty != 0) {
            BindingAdapters.setText(textView, str);
        }
    }
}
