/*
 * One shared iterator from a single-constant enum: hasNext is always false, next always throws
 * NoSuchElementException, and remove always throws IllegalStateException.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator over nothing; ITERATOR is shared.
 */
public enum EmptyIterator implements Iterator {
    ITERATOR;

    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        throw new NoSuchElementException();
    }

    @Override
    public void remove() {
        throw new IllegalStateException();
    }
}
