/*
 * Wraps this layout's root view, handing LayoutRootBinding variant 0.
 */
package unnamed;

import android.view.View;

/** Binding of project_list_item_top. */
public final class ProjectListItemTopBinding extends LayoutRootBinding {
    public ProjectListItemTopBinding(View root) {
        super(root, (byte) 0);
    }
}
