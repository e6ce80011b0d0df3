/*
 * Coroutine context element stored under the static KEY that holds a parent context and an atomic
 * counter starting at zero. j folds by passing the accumulated value and this element to the
 * operation. k, l and p hand combining, lookup by key and key removal to CheckUtil.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class ct2 implements ContextElement {
    public final ParentContext parentContext;
    public final AtomicInteger refCount;
    public static final c21 KEY = new c21((byte) 23);

    public ct2(ParentContext parentContext) {
        this.parentContext = parentContext;
        this.refCount = new AtomicInteger(0);
    }

    @Override
    public final CoroutineKey getKey() {
        return KEY;
    }

    @Override
    public final Object j(Object initial, pq0 operation) {

        return (operation.f(initial, this));
    }

    @Override
    public final Context2 k(Context2 context) {
        return CheckUtil.plusContext(this, context);
    }

    @Override
    public final ContextElement l(CoroutineKey key) {
        return CheckUtil.getElement(this, key);
    }

    @Override
    public final Context2 p(CoroutineKey key) {
        return CheckUtil.minusKeyOf(this, key);
    }
}
