/*
 * Binds its layout through LayoutRootBinding's plain constructor as variant 0.
 */
package unnamed;

import android.view.View;

/** Binding of item_duration_f1. */
public final class ItemDurationF1Binding extends LayoutRootBinding {
    public ItemDurationF1Binding(View root) {
        super(root, (byte) 0);
    }
}
