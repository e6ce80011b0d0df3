package unnamed;

/**
 * Binds this context holder to the given coroutine key.
 */
public final class ContextKeyHolder extends ContextHolder2 {
    public static final ContextKeyFactory defaultKey = new ContextKeyFactory((byte) 0);

    public ContextKeyHolder(CoroutineKey contextKey) {
        super(contextKey);
    }
}
