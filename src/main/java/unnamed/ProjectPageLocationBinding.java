/*
 * Wraps the root view of this layout, handing LayoutRootBinding variant 0.
 */
package unnamed;

import android.view.View;

/** Binding of project_page_location_comp. */
public final class ProjectPageLocationBinding extends LayoutRootBinding {
    public ProjectPageLocationBinding(View root) {
        super(root, (byte) 0);
    }
}
