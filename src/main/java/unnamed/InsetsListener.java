package unnamed;

import androidx.core.view.OnApplyWindowInsetsListener;

/**
 * Window insets callback of the app's own views, registered through ViewCompat.
 */
public interface InsetsListener extends OnApplyWindowInsetsListener {
}
