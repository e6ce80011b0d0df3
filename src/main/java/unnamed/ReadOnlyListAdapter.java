package unnamed;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

// Read-only view over a BackedList
public final class ReadOnlyListAdapter extends AbstractList implements RandomAccess, ListSource {

    public final BackedList backing; // the list that is being decorated

    public ReadOnlyListAdapter(BackedList backingList) {
        this.backing = backingList;
    }

    @Override
    public List getReadOnlyList() {
        return Collections.unmodifiableList(backing.elements);
    }

    @Override
    public ListSource asReadOnly() {
        return this;
    }

    @Override
    public Object get(int i) {
        return backing.get(i);
    }

    @Override
    public Iterator iterator() {
        return new ReadOnlyIterator(this);
    }

    @Override
    public ListIterator listIterator(int index) {
        return new ReadOnlyListIterator(this, index);

    }

    @Override
    public int size() {
        return backing.size();
    }
}
