/*
 * A layout binding that adds an id table and a constructor, and otherwise relies wholly on
 * LayoutRootBinding.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

/** Binding of history_wrapper_fragment. */
public final class HistoryWrapperBinding extends LayoutRootBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public HistoryWrapperBinding(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, (byte) 0);
    }
}
