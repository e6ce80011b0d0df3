/*
 * Wraps the settings_backup root under variant 0, adding no views or variables.
 */
package unnamed;

import android.view.View;

/** Binding of settings_backup. */
public final class SettingsBackupBinding extends LayoutRootBinding {
    public SettingsBackupBinding(View root) {
        super(root, (byte) 0);
    }
}
