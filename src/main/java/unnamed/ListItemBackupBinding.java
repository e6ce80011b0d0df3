/*
 * Binds its layout through LayoutRootBinding's plain constructor as variant 0.
 */
package unnamed;

import android.view.View;

/** Binding of list_item_backup. */
public final class ListItemBackupBinding extends LayoutRootBinding {
    public ListItemBackupBinding(View root) {
        super(root, (byte) 0);
    }
}
