/*
 * Iterates an IterableWrapper's target array by reflection, so arrays of primitives work too, with
 * each element boxed.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Iterator;
import java.util.NoSuchElementException;

/** Walks the array that an IterableWrapper holds. */
public final class WrapperIterator implements Iterator {
    public final Object array;
    public int index;

    public WrapperIterator(IterableWrapper wrapper) {
        this.array = wrapper.target;
    }

    @Override
    public boolean hasNext() {
        return index < Array.getLength(array);
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // The post-increment returns the element at the old index; past the end, next throws
        // instead.
        return Array.get(array, index++);
    }
}
