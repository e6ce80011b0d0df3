package unnamed;

import android.view.View;

/** Binding of settings_other. */
public final class SettingsOtherBinding extends LayoutRootBinding {
    public SettingsOtherBinding(View root) {
        super(root, (byte) 0);
    }
}
