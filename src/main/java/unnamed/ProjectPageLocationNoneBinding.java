/*
 * Passes localFieldCount and the root view to LayoutRootBinding with variant 0; the static
 * sViewsWithIds map starts empty.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

/** Binding of project_page_location_none_comp. */
public final class ProjectPageLocationNoneBinding extends LayoutRootBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public ProjectPageLocationNoneBinding(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, (byte) 0);
    }
}
