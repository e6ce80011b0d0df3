/*
 * Wraps the settings_list_item_section_padding root under variant 0 and adds nothing else.
 */
package unnamed;

import android.view.View;

/** Binding of settings_list_item_section_padding. */
public final class SettingsListItemSectionPaddingBinding extends LayoutRootBinding {
    public SettingsListItemSectionPaddingBinding(View root) {
        super(root, (byte) 0);
    }
}
