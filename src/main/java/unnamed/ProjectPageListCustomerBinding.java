/*
 * Wraps the root view of this layout, handing LayoutRootBinding variant 0.
 */
package unnamed;

import android.view.View;

/** Binding of project_page_list_customer. */
public final class ProjectPageListCustomerBinding extends LayoutRootBinding {
    public ProjectPageListCustomerBinding(View root) {
        super(root, (byte) 0);
    }
}
