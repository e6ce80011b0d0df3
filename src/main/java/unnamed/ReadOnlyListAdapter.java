/*
 * List view that reads through to a ListData; get, size and both iterators delegate to it, while
 * add, set and remove fall back to AbstractList, which throws UnsupportedOperationException.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

// Read-only view over a BackedList
public final class ReadOnlyListAdapter extends AbstractList implements RandomAccess, ImmutableCopyList {

    public final ListData backing; // the list that is being decorated

    public ReadOnlyListAdapter(ListData backingList) {
        this.backing = backingList;
    }

    @Override
    public List toList() {
        // Returns an unmodifiable wrapper around the backing items, so later changes to those
        // items still show through.
        return Collections.unmodifiableList(backing.items);
    }

    @Override
    public ImmutableCopyList copy() {
        // No new copy is made; the adapter itself is returned.
        return this;
    }

    @Override
    public Object get(int i) {
        return backing.get(i);
    }

    @Override
    public Iterator iterator() {
        return new ImmutableListIterator(backing);
    }

    @Override
    public ListIterator listIterator(int index) {
        return new ImmutableListListIterator(backing, index);

    }

    @Override
    public int size() {
        return backing.size();
    }
}
