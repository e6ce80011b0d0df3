/*
 * Wraps the root view of this layout, handing LayoutRootBinding variant 0.
 */
package unnamed;

import android.view.View;

/** Binding of project_page_stats_empty. */
public final class ProjectPageStatsEmptyBinding extends LayoutRootBinding {
    public ProjectPageStatsEmptyBinding(View root) {
        super(root, (byte) 0);
    }
}
