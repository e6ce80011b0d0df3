/*
 * Wraps the root view of this layout, handing LayoutRootBinding variant 0.
 */
package unnamed;

import android.view.View;

/** Binding of project_list_item_top_comp. */
public final class ProjectListItemTopCompBinding extends LayoutRootBinding {
    public ProjectListItemTopCompBinding(View root) {
        super(root, (byte) 0);
    }
}
