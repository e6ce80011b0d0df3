/*
 * Static wrappers for two ViewConfiguration settings: menu shortcut display when a keyboard is
 * present, and the scaled hover slop.
 */
package unnamed;

import android.view.ViewConfiguration;

public abstract class ViewConfigHelper {

    public static boolean shouldShowMenuShortcuts(ViewConfiguration viewConfiguration) {
        return viewConfiguration.shouldShowMenuShortcutsWhenKeyboardPresent();
    }

    public static int getScaledHoverSlop(ViewConfiguration viewConfiguration) {
        return viewConfiguration.getScaledHoverSlop();
    }
}
