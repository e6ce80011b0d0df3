package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * The coroutine context key that ContextKeyHolder elements are stored under.
 */
public final class ContextKeyFactory implements CoroutineContext.Key<ContextKeyHolder> {
    public final byte kind;

    public ContextKeyFactory(byte kind) {
        this.kind = kind;
    }
}
