/*
 * Binds its layout through LayoutRootBinding's plain constructor, with the variant byte 0.
 */
package unnamed;

import android.view.View;

/** Binding of item_duration_setting_title. */
public final class ItemDurationSettingTitleBinding extends LayoutRootBinding {
    public ItemDurationSettingTitleBinding(View root) {
        super(root, (byte) 0);
    }
}
