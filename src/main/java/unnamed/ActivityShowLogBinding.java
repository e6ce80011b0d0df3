package unnamed;

import android.view.View;

/** Binding of activity_show_log. */
public final class ActivityShowLogBinding extends LayoutRootBinding {
    public ActivityShowLogBinding(View root) {
        super(root, (byte) 0);
    }
}
