/*
 * Binds a layout holding an app bar, a toolbar and a list, tracking pending work in the dirtyFlags
 * bit mask. The constructor pulls four views from the root, hands slots 1 to 3 to the superclass
 * and tags the root with this binding before calling v. A sets bit 1 when local field 0 reports
 * field 0, and G accepts only variables 50 and 73. l clears the mask without touching any view,
 * and t reports whether any bit is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.q_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.sybemex.jiffy.R;

import app.model.StateHolderItem;
import app.registry.Preconditions;

public final class AppBarListBinding2 extends AppBarBinding {
    /**
     * Maps each view id to its slot in the views array; slot 0 is the root ConstraintLayout, which
     * needs no id entry.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.appbar, 1);
        viewIds.put(R.id.toolbar, 2);
        viewIds.put(R.id.list, 3);
    }

    public AppBarListBinding2(final View root) {
        // Four slots: the root plus the three ids registered in viewIds.
        this(root, q_2.z(root, 4, null, viewIds));
    }

    private AppBarListBinding2(final View root, final Object[] views) {
        super(null, root, (AppBarLayout) views[1], (RecyclerView) views[3], (MaterialToolbar) views[2]);
        ((ConstraintLayout) views[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.v();
    }

    @Override
    public final boolean A(final int localFieldId, final int fieldId, final Object object) {
        if (localFieldId != 0) {
            return false;
        }
        final StateHolderItem stateHolderItem = (StateHolderItem) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean G(final int variableId, final Object value) {
        if (50 == variableId) {
            Preconditions.verify(value);
            return true;
        }
        if (73 == variableId) {
            final StateHolderItem stateHolderItem = (StateHolderItem) value;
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
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void v() {
        synchronized (this) {
            // v overwrites the mask rather than ORing into it, so any bit 1 that A set earlier is
            // dropped and only bit 4 remains.
            this.dirtyFlags = 4L;
        }
        this.D();
    }
}
