package unnamed;

/**
 * Told when a CancellableFuture is cancelled with interrupting allowed.
 */
public interface CancelCallback {
    void cancel();
}
