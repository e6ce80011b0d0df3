/*
 * A coroutine context element whose behavior all comes from its superclass, registered under the
 * key its constructor receives.
 */
package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class ContextKeyHolder extends AbstractCoroutineContextElement {
    public static final ContextKeyFactory defaultKey = new ContextKeyFactory((byte) 0);

    public ContextKeyHolder(CoroutineContext.Key contextKey) {
        super(contextKey);
    }
}
