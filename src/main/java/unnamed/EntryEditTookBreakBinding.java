/*
 * A layout binding that leaves all its work to LayoutRootBinding, adding only an id table and a
 * constructor.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

/** Binding of entry_edit_took_break. */
public final class EntryEditTookBreakBinding extends LayoutRootBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public EntryEditTookBreakBinding(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, (byte) 0);
    }
}
