package unnamed;

import android.view.View;

/** Binding of settings_end_of_day_dialog. */
public final class SettingsEndOfDayBinding extends LayoutRootBinding {
    public SettingsEndOfDayBinding(View root) {
        super(root, (byte) 0);
    }
}
