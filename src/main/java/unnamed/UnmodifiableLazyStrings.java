package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;

/** A read-only view of a repeated string field (AbstractList refuses add, set and remove). */
public final class UnmodifiableLazyStrings extends AbstractList implements LazyStrings, RandomAccess {
    public final LazyStrings wrapped;

    public UnmodifiableLazyStrings(LazyStrings wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public Object get(int index) {
        return this.wrapped.get(index);
    }

    @Override
    public int size() {
        return this.wrapped.size();
    }
}
