/*
 * Shows or hides a ConstraintLayout root from one Boolean variable with id 61. setValue() stores
 * the value, sets bit 0x1 and calls notifyPropertyChanged(61) and D(). G() routes id 61 to
 * setValue() and rejects every other id. l() reads the value when bit 0x1 or the v() bit 0x2 is
 * set and passes it to BindingAdapters.setVisibility.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.q_2;
import unnamed.BindingAdapters;
import com.sybemex.jiffy.R;

public final class VisibilityBinding extends BooleanBinding2 {

    // buffers
    public long dirtyFlags = -1;

    // variables
    public final ConstraintLayout container;

    public VisibilityBinding(View view) {
        super(0, view, null);

        // inflate
        Object[] objArr = q_2.z(view, 1, null, null);

        // inflated nodes
        this.container = (ConstraintLayout) objArr[0];
        container.setTag(null);

        // declare root has a binding
        view.setTag(R.id.dataBinding, this);

        v();
    }

    @Override
    public final void v() {
        synchronized (this) {
            dirtyFlags = 0x2L;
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
        return false;
    }

    @Override
    public final boolean G(int id, Object data) {
        boolean bound = true;
        if (61 == id) {
            // A value that is not a Boolean fails the cast here; null is accepted.
            setValue((Boolean) data);
        } else {
            bound = false;
        }
        return bound;
    }

    @Override
    public final void setValue(Boolean data) {
        super.value = data;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        D();
    }

    @Override
    public final void l() {
        long dirty;
        // Read and clear happen under one lock, so a setValue() during binding leaves its bit set
        // for the next pass.
        synchronized (this) {
            // capture vars
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        // capture source
        Boolean source = value;
        // capture dependencies
        boolean bool = false;
        long valueDirty = dirty & (0x3L);
        // A null value counts as false, so an unset variable makes setVisibility receive false.
        if (valueDirty != 0) {
            if (source != null) {
                // read bool
                bool = source.booleanValue();
            }
        }

        // bind
        if (valueDirty != 0) {
            BindingAdapters.setVisibility(container, bool);
        }
    }
}
