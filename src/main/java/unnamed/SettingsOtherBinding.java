/*
 * Uses the shared settings list views and the presenter binding unchanged.
 */
package unnamed;

import android.view.View;

/** Binding of settings_other. */
public final class SettingsOtherBinding extends SettingsListBinding {
    public SettingsOtherBinding(View root) {
        super(root);
    }
}
