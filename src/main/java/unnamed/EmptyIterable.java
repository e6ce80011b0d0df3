/*
 * Singleton sequence with no items; every iterator call returns the one shared
 * EmptyIterator.ITERATOR.
 */
package unnamed;

import java.util.Iterator;

public final class EmptyIterable implements ItemSequence {

    public static final EmptyIterable INSTANCE = new EmptyIterable();

    @Override
    public final Iterator iterator() {
        return EmptyIterator.ITERATOR;
    }
}
