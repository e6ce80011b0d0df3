/*
 * Passes hasNext and next straight to an iterator over a ListData's items, given directly or
 * reached through an ImmutableListView's backingList.
 */
package unnamed;

import java.util.Iterator;

/**
 * Walks an ImmutableListView's values; remove is refused.
 */
public final class ImmutableListIterator implements Iterator {
    public final Iterator iterator;

    public ImmutableListIterator(ImmutableListView view) {
        this.iterator = view.backingList.items.iterator();
    }

    public ImmutableListIterator(ListData data) {
        this.iterator = data.items.iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        return this.iterator.next();
    }

    /**
     * Refused even right after next, so walking never changes the items.
     */
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
