/*
 * Wraps the root view of this layout, handing LayoutRootBinding variant 0.
 */
package unnamed;

import android.view.View;

/** Binding of project_page_list_project_item. */
public final class ProjectPageListProjectItemBinding extends LayoutRootBinding {
    public ProjectPageListProjectItemBinding(View root) {
        super(root, (byte) 0);
    }
}
