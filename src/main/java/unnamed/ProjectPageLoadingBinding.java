/*
 * Wraps this layout's root view, handing LayoutRootBinding variant 0.
 */
package unnamed;

import android.view.View;

/** Binding of project_page_loading_comp. */
public final class ProjectPageLoadingBinding extends LayoutRootBinding {
    public ProjectPageLoadingBinding(View root) {
        super(root, (byte) 0);
    }
}
