/*
 * Backs a repeated field with an ArrayList. Reads go straight to the list. Every add, set and
 * remove first calls ensureIsMutable and then bumps modCount, so open iterators can detect the
 * change.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A repeated field of a protobuf-lite message kept in an ArrayList. EMPTY is the shared immutable
 * empty list that a new message starts its repeated fields with.
 */
public class ProtoArrayList extends AbstractProtoList
        implements ItemList2, MessageList, FirstListType, SecondListType, RepeatedFieldType {
    public static final ProtoArrayList EMPTY = new ProtoArrayList(new ArrayList(0));

    static {
        // EMPTY is frozen as soon as the class loads, so any write to the shared empty list fails
        // in ensureIsMutable.
        EMPTY.makeImmutable();
    }

    private final ArrayList elements;

    public ProtoArrayList() {
        this(new ArrayList(10));
    }

    ProtoArrayList(ArrayList elements) {
        this.elements = elements;
    }

    @Override
    public ProtoList mutableCopyWithCapacity(int capacity) {
        // A capacity below the current size is rejected; for example, with 3 elements a capacity
        // of 2 throws, while a capacity of 5 copies the 3 and leaves room for 2 more.
        if (capacity < size()) {
            throw new IllegalArgumentException();
        }
        ArrayList copy = new ArrayList(capacity);
        copy.addAll(this.elements);
        return new ProtoArrayList(copy);
    }

    @Override
    public ImmutableList slice(int capacity) {
        return mutableCopyWithCapacity(capacity);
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
