package unnamed;

/**
 * Listener told when work completes.
 */
public interface CompletionListener {
    /** Told the finished task; does nothing unless a listener overrides it. */
    default void onDone(Object task) {
    }
}
