/*
 * Builds a duration row binding from a five-slot view array: the LinearLayout root at 0, the
 * include at 1, and the color blob and two titles at 2 to 4. The include is linked back to this
 * binding. v(), t(), l() and F() each forward to the include after handling dirtyFlags, so the row
 * and its include report pending work together and share a lifecycle owner. Only field 0 of the
 * include sets a bit here, and l() clears all bits and hands on to the include's m().
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.q_2;
import androidx.lifecycle.LifecycleOwner;
import com.sybemex.jiffy.R;

/**
 * Duration row with a color blob, two titles and one included item_duration_h3 layout held in
 * holder. Bit 0x1 means that include changed; 0x2 means a full rebind.
 */
public final class DurationItemBinding4 extends ViewBinding {

    // buffers
    public long dirtyFlags = -1;

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;

    public static final SparseIntArray viewIds;

    static {
        // Count 5 matches the q_2.z array size; the include, registered under 0, the root's slot,
        // lands at slot 1.
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        includedLayouts.M(0, new String[]{"item_duration_h3"}, new int[]{1}, new int[]{R.layout.item_duration_h3});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.colorBlob, 2);
        viewIds.put(R.id.primaryTitle, 3);
        viewIds.put(R.id.secondaryTitle, 4);
    }

    public DurationItemBinding4(View view) {
        // inflate; the views must be mapped before the base constructor gets them
        this(view, q_2.z(view, 5, includedLayouts, viewIds));
    }

    private DurationItemBinding4(View view, Object[] objArr) {
        super(null, view, (ImageView) objArr[2], (TextView) objArr[3], (TextView) objArr[4], (ContainerBinding) objArr[1]);

        // inflated nodes
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        linearLayout.setTag(null);
        // Links the include back to this row; an include that is null is skipped here.
        ContainerBinding eventBar = (ContainerBinding) holder;
        if (eventBar != null) {
            eventBar.mContainingBinding = this;
        }

        // declare root has a binding
        view.setTag(R.id.dataBinding, this);

        v();
    }

    @Override
    public final void v() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        ((ContainerBinding) holder).v();
        D();
    }

    @Override
    public final boolean t() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this row has any dirty bit or if the include's t() does.
        if (((ContainerBinding) holder).t()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean A(int id, int fieldId, Object data) {
        // Only id 0, the included layout, is watched; any other id reports no change.
        switch (id) {
            case 0: {
                return onChangeStorageSettings((ContainerBinding) data, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeStorageSettings(ContainerBinding data, int fieldId) {
        // Any field but 0 returns false and leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean G(int id, Object data) {
        return true;
    }

    @Override
    public final void l() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        ((ContainerBinding) holder).m();
    }

    @Override
    public final void F(LifecycleOwner lifecycleOwner) {
        super.F(lifecycleOwner);
        ((ContainerBinding) holder).F(lifecycleOwner);
    }
}
