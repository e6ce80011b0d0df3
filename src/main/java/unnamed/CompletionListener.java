package unnamed;

/**
 * Listener told when work completes.
 */
public interface CompletionListener {
}
