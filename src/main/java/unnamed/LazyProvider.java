/*
 * A Provider whose real value may arrive later, with SENTINEL in value marking that nothing is
 * available yet. addCallback runs a callback at once when a value is present. Otherwise it chains
 * the callback onto pending under the instance lock. get delegates to whatever value holds, so
 * while SENTINEL is in place it returns null.
 */
package unnamed;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class LazyProvider implements Provider {
    public volatile Provider value;

    @Override
    public final Object get() {
        final Object result = value.get();
        return result;
    }

    public final void addCallback(final Deferred.DeferredHandler callback) {
        final Provider current = value;
        // Lock-free fast path on the volatile field; value is rechecked under the lock because it
        // may change between this read and entering synchronized.
        if (current != SENTINEL) {
            callback.handle(current);
            return;
        }
        Provider result;
        synchronized(this) {
            result = value;
            if (result == SENTINEL) {
                // not available yet: chain the callback onto the pending ones
                final Deferred.DeferredHandler previous = this.pending;
                // Each call wraps the previous chain, so handlers run in the order they were
                // added, starting from whatever handler the constructor supplied.
                this.pending = provider -> {
                    previous.handle(provider);
                    callback.handle(provider);
                };
                // Clearing result skips the immediate call; when a value was found, the callback
                // runs after the lock is released.
                result = null;
            }
        }
        if (result != null) {
            callback.handle(result);
        }
    }

    public static final Deferred.DeferredHandler UNINITIALIZED = provider -> {
    };
    public static final Provider SENTINEL = () -> null;
    public Deferred.DeferredHandler pending;

    public LazyProvider(final Deferred.DeferredHandler uninitialized, final Provider value) {
        this.pending = uninitialized;
        this.value = value;
    }
}
