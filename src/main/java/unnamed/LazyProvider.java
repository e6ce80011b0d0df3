package unnamed;

public final class LazyProvider implements Provider2 {
    public volatile Provider2 value;

    @Override
    public final Object get() {
        final Object result = value.get();
        return result;
    }

    public final void addCallback(final ProviderCallback callback) {
        final Provider2 current = value;
        if (current != SENTINEL) {
            callback.onProvider(current);
            return;
        }
        Provider2 result;
        synchronized(this) {
            result = value;
            if (result == SENTINEL) {
                // not available yet: chain the callback onto the pending ones
                final ProviderCallback previous = this.pending;
                this.pending = new TaskDispatcher(previous, callback, (byte) 5);
                result = null;
            }
        }
        if (result != null) {
            callback.onProvider(result);
        }
    }

    public static final InitialCallback UNINITIALIZED = new InitialCallback((byte) 24);
    public static final SentinelProvider SENTINEL = new SentinelProvider((byte) 5);
    public ProviderCallback pending;

    public LazyProvider(final InitialCallback uninitialized, final Provider2 value) {
        this.pending = uninitialized;
        this.value = value;
    }
}
