/*
 * Static helper reporting whether a View is currently in a layout pass.
 */
package unnamed;

import android.view.View;

public abstract class LayoutUtils {
    public static boolean isViewInLayout(final View view) {
        return view.isInLayout();
    }
}
