/*
 * Makes the wrapped object iterable: each call to iterator() returns a new WrapperIterator over
 * this wrapper.
 */
package unnamed;

import java.util.Iterator;

public final class IterableWrapper implements Iterable {
    public final Object target;

    public IterableWrapper(Object obj) {
        this.target = obj;
    }

    @Override
    public final Iterator iterator() {
        return new WrapperIterator(this);
    }
}
