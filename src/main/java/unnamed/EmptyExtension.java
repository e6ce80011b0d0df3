package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * Adds nothing to ViewModel and holds no state of its own.
 */
public final class EmptyExtension extends ViewModel {}
