package unnamed;

import android.view.View;

/**
 * Holds the view whose alpha or scale a ViewAnimationListener animates.
 */
public class AnimatedViewController {
    public View view;
}
