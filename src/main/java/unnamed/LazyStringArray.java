package unnamed;

import java.util.ArrayList;
import java.util.RandomAccess;

/** A changeable repeated string field kept in an ArrayList (see AbstractProtoList). */
public final class LazyStringArray extends AbstractProtoList implements LazyStrings, RandomAccess {
    private final ArrayList elements;

    public LazyStringArray(int capacity) {
        this.elements = new ArrayList(capacity);
    }

    @Override
    public Object get(int index) {
        return this.elements.get(index);
    }

    @Override
    public int size() {
        return this.elements.size();
    }

    @Override
    public void add(int index, Object element) {
        ensureIsMutable();
        this.elements.add(index, element);
        this.modCount++;
    }

    @Override
    public Object set(int index, Object element) {
        ensureIsMutable();
        Object previous = this.elements.set(index, element);
        this.modCount++;
        return previous;
    }

    @Override
    public Object remove(int index) {
        ensureIsMutable();
        Object removed = this.elements.remove(index);
        this.modCount++;
        return removed;
    }
}
