/*
 * Reports and changes whether status and navigation bars use light appearance through a
 * WindowInsetsController, and hides the keyboard through the host. When built from a Window, each
 * appearance change is also mirrored onto the decor view's system UI visibility flags. When built
 * from a controller alone, window stays null and only the controller is updated.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public final class InsetsControllerImpl extends BaseInsetsController {

    public final WindowInsetsController controller;
    public final InsetsHost host;
    /**
     * Set only by the Window constructor; both setters check it for null before touching the decor
     * view.
     */
    public Window window;

    public InsetsControllerImpl(WindowInsetsController controller, InsetsHost host) {
        this.controller = controller;
        this.host = host;
    }

    public InsetsControllerImpl(Window window, InsetsHost host) {
        this(window.getInsetsController(), host);
        this.window = window;
    }

    @Override
    public final boolean isAppearanceLightStatusBars() {
        // True when bit 8 is set in the controller's current system bar appearance.
        return (this.controller.getSystemBarsAppearance() & 8) != 0;
    }

    @Override
    public final void hide() {
        InsetsHost host = this.host;
        ((MultiBehaviorAdapter) host.target).hideKeyboard();
        WindowInsetsController controller = this.controller;

        controller.hide(0);
    }

    @Override
    public final void setAppearanceLightStatusBars(boolean p0) {
        Window window = this.window;
        WindowInsetsController controller = this.controller;

        if (p0) {
            if (window != null) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 0x2000);
            }
            // Passing the same bit as both value and mask changes only that bit and leaves other
            // appearance bits alone. The false branch passes 0 with that mask to clear it.
            controller.setSystemBarsAppearance(8, 8);
        } else {
            if (window != null) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~0x2000);
            }
            controller.setSystemBarsAppearance(0, 8);
        }
    }

    @Override
    public final void setAppearanceLightNavigationBars(boolean p0) {
        Window window = this.window;
        WindowInsetsController controller = this.controller;

        if (p0) {
            if (window != null) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 16);
            }
            // Same scheme as the status bar setter, with bit 16 on both the decor view flags and
            // the controller.
            controller.setSystemBarsAppearance(16, 16);
        } else {
            if (window != null) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~16);
            }
            controller.setSystemBarsAppearance(0, 16);
        }
    }

}
