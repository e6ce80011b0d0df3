/*
 * Hands out the array's pairs one by one through the public index, which starts at 0; calling next
 * past the end throws NoSuchElementException instead of returning null.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Walks an array of pairs in order; read-only. */
public final class PairIterator implements Iterator, Countable {
    public final Pair2[] pairs;
    public int index;

    public PairIterator(Pair2[] pairs) {
        this.pairs = pairs;
    }

    @Override
    public boolean hasNext() {
        return index < pairs.length;
    }

    @Override
    public Object next() {
        if (index >= pairs.length) {
            throw new NoSuchElementException();
        }
        return pairs[index++];
    }
}
