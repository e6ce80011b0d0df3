/*
 * Gives a read-only List over a ListData by delegating size and element reads to it. Writes fall
 * to AbstractList, whose add, set and remove throw UnsupportedOperationException.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

/*
 * A view of a list containing the same values as that list but not being writeable.
 */
public final class ImmutableListView extends AbstractList implements RandomAccess, ImmutableCopyList {
    public final ListData backingList;

    public ImmutableListView(ListData v) {
        backingList = v;
    }

    @Override
    public ImmutableCopyList copy() {
        // Returns this same instance rather than building a new copy.
        return this;
    }

    @Override
    public List toList() {
        // The result is an unmodifiable view of the backing items, not a snapshot, so later
        // changes to those items show through it.
        return Collections.unmodifiableList(backingList.items);
    }

    @Override
    public Object get(int i) {
        return backingList.get(i);
    }

    @Override
    public Iterator iterator() {
        return new ImmutableListIterator(this);
    }

    @Override
    public ListIterator listIterator(int start) {
        return new ImmutableListListIterator(this, start);
    }

    @Override
    public int size() {
        return backingList.size();
    }
}
