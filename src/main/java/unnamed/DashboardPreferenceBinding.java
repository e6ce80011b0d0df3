package unnamed;

import android.view.View;

/** Binding of dashboard_preference_fragment. */
public final class DashboardPreferenceBinding extends LayoutRootBinding {
    public DashboardPreferenceBinding(View root) {
        super(root, (byte) 0);
    }
}
