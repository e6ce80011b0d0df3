/*
 * Binds its layout through LayoutRootBinding's plain constructor as variant 0.
 */
package unnamed;

import android.view.View;

/** Binding of item_duration_h4. */
public final class ItemDurationH4Binding extends LayoutRootBinding {
    public ItemDurationH4Binding(View root) {
        super(root, (byte) 0);
    }
}
