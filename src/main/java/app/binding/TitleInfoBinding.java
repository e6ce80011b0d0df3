/*
 * Binding with no variables: A and G observe and store nothing, and l() clears dirtyFlags without
 * touching any view. v() sets bit 0x1, so t() reports pending work until l() runs. viewIds maps
 * the title and info ids to slots 1 and 2.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.sybemex.jiffy.R;

public final class TitleInfoBinding extends ContainerBinding4 {

    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.title, 1);
        viewIds.put(R.id.info, 2);
    }

    public long dirtyFlags;

    public TitleInfoBinding(final Object bindings, View root, final LinearLayout container) {
        super(bindings, root, container);
    }

    @Override
    public final boolean A(final int localFieldId, final int fieldId, final Object object) {
        return false;
    }

    @Override
    public final boolean G(final int variableId, final Object variable) {
        // Returns true for every variable id, although nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void l() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final void v() {
        synchronized(this) { dirtyFlags = 0x1L; }
        D();
    }

    @Override
    public final boolean t() {
        synchronized(this) { return dirtyFlags != 0L; }
    }
}
