/*
 * Hands localFieldCount and the root view to LayoutRootBinding with variant 0; sViewsWithIds is a
 * shared, initially empty id map.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

/** Binding of project_list_card_comp. */
public final class ProjectListCardBinding extends LayoutRootBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public ProjectListCardBinding(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, (byte) 0);
    }
}
