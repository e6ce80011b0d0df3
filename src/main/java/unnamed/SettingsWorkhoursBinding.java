package unnamed;

import android.view.View;

/** Binding of settings_workhours. */
public final class SettingsWorkhoursBinding extends LayoutRootBinding {
    public SettingsWorkhoursBinding(View root) {
        super(root, (byte) 0);
    }
}
