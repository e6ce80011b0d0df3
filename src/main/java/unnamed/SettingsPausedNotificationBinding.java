package unnamed;

import android.view.View;

/** Binding of settings_paused_notification_dialog. */
public final class SettingsPausedNotificationBinding extends LayoutRootBinding {
    public SettingsPausedNotificationBinding(View root) {
        super(root, (byte) 0);
    }
}
