/*
 * Wraps the settings_list_item root under variant 0 and adds nothing.
 */
package unnamed;

import android.view.View;

/** Binding of settings_list_item. */
public final class SettingsListItemBinding extends LayoutRootBinding {
    public SettingsListItemBinding(View root) {
        super(root, (byte) 0);
    }
}
