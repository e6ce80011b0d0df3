/*
 * Passes localFieldCount and the root view to LayoutRootBinding with variant 0; the static
 * sViewsWithIds map starts empty.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

/** Binding of project_list_task_menu_comp. */
public final class ProjectListTaskMenuBinding extends LayoutRootBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public ProjectListTaskMenuBinding(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, (byte) 0);
    }
}
