package unnamed;

/**
 * Told when a scrolled list comes to rest.
 */
public interface IdleCallback {
    void onIdle();
}
