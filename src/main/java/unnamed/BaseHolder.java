package unnamed;

/**
 * Common supertype of the holders; it holds nothing itself.
 */
public abstract class BaseHolder extends androidx.lifecycle.ViewModel {
}
