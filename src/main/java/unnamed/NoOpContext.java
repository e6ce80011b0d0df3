/*
 * Shared CoroutineScope whose context is EmptyCoroutineContext, so it carries no Job or dispatcher
 * of its own.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class NoOpContext implements CoroutineScope {
    public static final NoOpContext INSTANCE = new NoOpContext();

    @Override
    public final CoroutineContext getCoroutineContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
