/*
 * Passes every read straight to a ListIterator opened on a ListData's items, given directly or
 * through an ImmutableListView's backingList; remove, set and add all throw.
 */
package unnamed;

import java.util.ListIterator;

/**
 * Walks an ImmutableListView's values both ways from a start index; changes are refused.
 */
public final class ImmutableListListIterator implements ListIterator {
    public final ListIterator iterator;

    /**
     * start places the cursor before item start: for three items, start 3 leaves hasNext false and
     * previous returning the last item.
     */
    public ImmutableListListIterator(ImmutableListView view, int start) {
        this.iterator = view.backingList.items.listIterator(start);
    }

    public ImmutableListListIterator(ListData data, int start) {
        this.iterator = data.items.listIterator(start);
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        return this.iterator.next();
    }

    @Override
    public final boolean hasPrevious() {
        return this.iterator.hasPrevious();
    }

    @Override
    public final Object previous() {
        return this.iterator.previous();
    }

    /**
     * nextIndex is the index next would return and previousIndex one less, so at the start they
     * are 0 and -1.
     */
    @Override
    public final int nextIndex() {
        return this.iterator.nextIndex();
    }

    @Override
    public final int previousIndex() {
        return this.iterator.previousIndex();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void add(Object value) {
        throw new UnsupportedOperationException();
    }
}
