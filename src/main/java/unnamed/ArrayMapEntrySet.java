package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

/**
 * The entry set of a map kept in an array of pairs; kind 0 is ArrayMap's.
 */
public final class ArrayMapEntrySet extends AbstractSet {
    public final Map map;
    public final byte kind;

    public ArrayMapEntrySet(Map map, byte kind) {
        this.map = map;
        this.kind = kind;
    }

    @Override
    public final Iterator iterator() {
        return new IndexedEntryIterator((ArrayMap) this.map);
    }

    @Override
    public final int size() {
        return this.map.size();
    }

    @Override
    public final void clear() {
        this.map.clear();
    }
}
