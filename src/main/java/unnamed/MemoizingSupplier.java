/*
 * Wraps a Provider so that its get runs at most once: the first get calls the delegate under a
 * lock, caches the result and drops the delegate, and later calls return the cached value.
 */
package unnamed;

import com.google.firebase.inject.Provider;

public final class MemoizingSupplier implements Provider {
    public Object value;

    public volatile boolean initialized;
    public volatile Provider delegate;

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("Suppliers.memoize(");
        Object object = this.delegate;
        if (object == null) {
            object = "<supplier that returned " + this.value + ">";
        }
        stringBuilder.append(object);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    @Override
    public final Object get() {
        // Double-checked: the volatile flag is written after value, so a thread that sees it true
        // also sees the value; delegate must be set before the first get.
        if (!this.initialized) {
            synchronized (this) {
                if (!MemoizingSupplier.this.initialized) {

                    this.value = delegate.get();
                    this.initialized = true;
                    this.delegate = null;

                }
            }
        }
        return this.value;
    }
}
