/*
 * Shows a NamedValue's value in a single TextView. Setting variable 73 stores the value and sets
 * 0x1. A sets 0x1 when the observed value reports field 0 and 0x2 for field 110, and v sets 0x4. l
 * re-reads the value and rewrites the text whenever any of the three bits (mask 0x7) is set,
 * writing null when no value is bound.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.q_2;

import com.sybemex.jiffy.R;

import app.maps.MapSupport;
import app.projects.NamedValue;

public final class TitleBinding extends ObjectBindingBase {

    /**
     * Starts with every bit set until the constructor's v() sets it to 0x4.
     */
    public long mDirtyFlags = -1L;
    public final TextView titleView;

    public TitleBinding(View root) {
        super(1, root, null);
        // Slot 0 is the only mapped view and becomes titleView. After that, the root is tagged
        // with this binding.
        Object[] bindings = q_2.z(root, 1, null, null);

        titleView = (TextView) bindings[0];
        titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);

        v();
    }

    @Override
    @SuppressWarnings("unchecked")
    public final boolean A(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                final NamedValue namedValue = (NamedValue) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                } else if (fieldId == 110) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public final boolean G(int variableId, Object variable) {
        boolean variableSet;
        if (73 == variableId) {
            // I(0, …) receives the value before it is stored. Any type other than NamedValue
            // throws ClassCastException.
            I(0, (NamedValue) variable);
            this.data = (NamedValue) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(73);
            D();
            variableSet = true;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void l() {
        long dirtyFlags;
        String data$value = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NamedValue data = (NamedValue) this.data;

        // For example, a field 110 change sets 0x2. Since 0x2 & 0x7 is nonzero, data.value is read
        // again and set on titleView.
        if ((dirtyFlags & 0x7L) != 0) {
            if (data != null)  data$value = data.value;
        }
        if ((dirtyFlags & 7) != 0) {
            MapSupport.setTextIfChanged(this.titleView, data$value);
        }
    }

    @Override
    public final boolean t() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void v() {
        synchronized(this) {
            // 0x4 alone falls within the text mask, so the constructor's call makes the first pass
            // write the text.
            mDirtyFlags = 0x4L;
        }
        D();
    }
}
