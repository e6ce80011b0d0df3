/*
 * Tracks pending updates for a layout with one TextView in the dirtyFlags bit field. A field-0
 * change on the observed Project sets bit 0x1, and v() replaces the bits with 0x2 and calls D().
 * t() reports whether any bit is set, and l() clears them all without writing to any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.q_2;

import com.sybemex.jiffy.R;

import app.model2.Project;

public final class ChangeWorkGroupInfoBinding extends LabelBinding {
    public long dirtyFlags;

    public static final SparseIntArray viewIndexes;
    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.change_work_group_info, 1);
    }

    public ChangeWorkGroupInfoBinding(View view) {
        // The bindings array has two slots; viewIndexes puts the change_work_group_info view in
        // slot 1, which the superclass receives as a TextView.
        this(view, q_2.z(view, 2, null, viewIndexes));
    }

    private ChangeWorkGroupInfoBinding(View view, Object[] bindings) {
        super(null, view, (TextView) bindings[1]);
        this.dirtyFlags = -1;

        ((LinearLayout) bindings[0]).setTag(null);
        // Attaches this binding to the root view under the dataBinding tag key.
        view.setTag(R.id.dataBinding, this);
        v();
    }

    @Override
    public final boolean A(int index, int field, Object object) {

        // Only index 0 is observed, and only field 0 there sets a bit. A non-null object that is
        // not a Project fails the cast.
        if (index != 0) {
            return false;
        }

        Project model = (Project) object;
        boolean result = false;

        if (field == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0b1L;
            }
            result = true;
        }
        return result;
    }

    @Override
    public final boolean G(int variableId, Object value) {
        if (67 == variableId) {
            Project model = (Project) value;
            return true;
        }
        return false;
    }

    @Override
    public final void l() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean t() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void v() {
        synchronized (this) {
            this.dirtyFlags = 0b10L;
        }
        D();
    }
}
