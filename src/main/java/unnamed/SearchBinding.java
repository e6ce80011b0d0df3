/*
 * Passes the field count and root to the shared binding base; the binding component argument is
 * not handed on.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

/** Binding of search_comp. */
public final class SearchBinding extends LayoutRootBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public SearchBinding(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, (byte) 0);
    }
}
