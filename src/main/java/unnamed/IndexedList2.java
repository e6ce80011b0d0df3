package unnamed;

import java.util.AbstractList;
import java.util.List;

public abstract class IndexedList2<T> extends AbstractList<T>
        implements List<T>, MutableListMarker {

    public IndexedList2() {
    }

    public IndexedList2(int capacity) {
    }

    /**
     * Final and forwards to removeAt, so subclasses implement removal there.
     */
    @Override
    public final T remove(int index) {
        return removeAt(index);
    }

    /**
     * Returns the number of items in the list.
     *
     * @return Number of items in the list.
     */
    public abstract int count();

    /**
     * Removes the item at {@code index}.
     *
     * @param index Index of item to remove.
     * @return The removed item.
     */
    public abstract T removeAt(int index);

    /**
     * @return Current size of the list.
     */
    @Override
    public final int size() {
        // Final and forwards to count(), so subclasses report their size through count.
        return count();
    }
}
