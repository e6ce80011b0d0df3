/*
 * Binds its layout through LayoutRootBinding's plain constructor, with the variant byte 0.
 */
package unnamed;

import android.view.View;

/** Binding of list_item_project_stop_all. */
public final class ListItemProjectStopAllBinding extends LayoutRootBinding {
    public ListItemProjectStopAllBinding(View root) {
        super(root, (byte) 0);
    }
}
