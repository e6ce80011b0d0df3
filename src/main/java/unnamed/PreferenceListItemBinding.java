/*
 * Passes localFieldCount and the root view to LayoutRootBinding with variant 0; sViewsWithIds is a
 * shared id map that starts empty.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

/** Binding of preference_list_item. */
public final class PreferenceListItemBinding extends LayoutRootBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public PreferenceListItemBinding(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, (byte) 0);
    }
}
