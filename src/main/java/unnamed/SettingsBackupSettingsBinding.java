package unnamed;

import android.view.View;

/** Binding of settings_backup_settings. */
public final class SettingsBackupSettingsBinding extends LayoutRootBinding {
    public SettingsBackupSettingsBinding(View root) {
        super(root, (byte) 0);
    }
}
