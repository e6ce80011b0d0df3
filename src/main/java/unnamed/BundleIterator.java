/*
 * Passes each call straight to an iterator over the bundle's key set, which is taken once at
 * construction.
 */
package unnamed;

import java.util.Iterator;

/**
 * Iterates the parameter names (the bundle's keys) of a ParamsBundle.
 */
public final class BundleIterator implements Iterator {
    public final Iterator keys;

    public BundleIterator(ParamsBundle params) {
        this.keys = params.bundle.keySet().iterator();
    }

    @Override
    public boolean hasNext() {
        return keys.hasNext();
    }

    @Override
    public Object next() {
        return keys.next();
    }

    @Override
    public void remove() {
        // Removal is refused, so the bundle's keys cannot change through this iterator.
        throw new UnsupportedOperationException("Remove not supported");
    }
}
