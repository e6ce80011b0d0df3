/*
 * Binds its layout through LayoutRootBinding's plain constructor as variant 0.
 */
package unnamed;

import android.view.View;

/** Binding of manage_projects_fragment. */
public final class ManageProjectsBinding extends LayoutRootBinding {
    public ManageProjectsBinding(View root) {
        super(root, (byte) 0);
    }
}
