/*
 * Wraps the root view of this layout, handing LayoutRootBinding variant 0.
 */
package unnamed;

import android.view.View;

/** Binding of project_list_project_add. */
public final class ProjectListProjectAddBinding extends LayoutRootBinding {
    public ProjectListProjectAddBinding(View root) {
        super(root, (byte) 0);
    }
}
