package unnamed;

import android.view.View;

/** Binding of settings_backup_settings: the app bar, its toolbar and the settings list. */
public final class SettingsBackupSettingsBinding extends SettingsListBinding {
    public SettingsBackupSettingsBinding(View root) {
        super(root);
    }
}
