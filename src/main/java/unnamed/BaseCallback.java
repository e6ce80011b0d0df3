package unnamed;

/**
 * Subclasses override only the hooks they need.
 */
public abstract class BaseCallback {
    // Default hooks do nothing.
    public void onPrepare(final StateEvent event) {
    }

    public void onFinish(final StateEvent event) {
    }
}
