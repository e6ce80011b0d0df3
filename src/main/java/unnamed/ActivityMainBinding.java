/*
 * Binds the root view as variant 0 and keeps no child view references.
 */
package unnamed;

import android.view.View;

/** Binding of activity_main_with_navigation. */
public final class ActivityMainBinding extends LayoutRootBinding {
    public ActivityMainBinding(View root) {
        super(root, (byte) 0);
    }
}
