/*
 * Takes the app bar, toolbar and list from SettingsListBinding unchanged.
 */
package unnamed;

import android.view.View;

/** Binding of settings_workhours. */
public final class SettingsWorkhoursBinding extends SettingsListBinding {
    public SettingsWorkhoursBinding(View root) {
        super(root);
    }
}
