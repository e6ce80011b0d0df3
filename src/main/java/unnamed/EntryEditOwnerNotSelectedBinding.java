/*
 * A layout binding whose work is all done by LayoutRootBinding; it adds an id table and a
 * constructor.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

/** Binding of entry_edit_owner_not_selected. */
public final class EntryEditOwnerNotSelectedBinding extends LayoutRootBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public EntryEditOwnerNotSelectedBinding(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, (byte) 0);
    }
}
