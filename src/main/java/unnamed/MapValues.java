/*
 * Collection view of a map's values, read from the map's entry set at each iteration. It therefore
 * reflects later changes to the map.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.Map;

/** Live view of a map's values, read through its entries. */
public final class MapValues<V> extends AbstractCollection<V> {
    public final Map<?, V> map;

    public MapValues(Map<?, V> map) {
        this.map = map;
    }

    @Override
    public Iterator<V> iterator() {
        final Iterator<? extends Map.Entry<?, V>> entries = map.entrySet().iterator();
        return new Iterator<V>() {
            @Override
            public boolean hasNext() {
                return entries.hasNext();
            }

            @Override
            public V next() {
                return entries.next().getValue();
            }

            @Override
            public void remove() {
                // Removes the whole entry from the backing map, not just the value.
                entries.remove();
            }
        };
    }

    @Override
    public int size() {
        // Counts entries, so a value held under several keys counts once per key.
        return map.size();
    }
}
