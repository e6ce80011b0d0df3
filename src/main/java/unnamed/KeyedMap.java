package unnamed;

import java.util.Collection;
import java.util.HashMap;

/** A hash map whose values() is a MapValues view. */
public class KeyedMap<K, V> extends HashMap<K, V> {
    public KeyedMap(int initialCapacity) {
        super(initialCapacity);
    }

    @Override
    public Collection<V> values() {
        return new MapValues<>(this);
    }
}
