package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map field of a protobuf-lite message, kept in insertion order. EMPTY is the shared immutable
 * empty map that a new message starts its map fields with.
 */
public final class MapFieldImpl extends LinkedHashMap implements MapFieldType {
    public static final MapFieldImpl EMPTY = new MapFieldImpl();

    static {
        EMPTY.isMutable = false;
    }

    private boolean isMutable = true;

    private void ensureIsMutable() {
        if (!this.isMutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public Object put(Object key, Object value) {
        ensureIsMutable();
        return super.put(key, value);
    }

    @Override
    public void putAll(Map map) {
        ensureIsMutable();
        super.putAll(map);
    }

    @Override
    public Object remove(Object key) {
        ensureIsMutable();
        return super.remove(key);
    }

    @Override
    public void clear() {
        ensureIsMutable();
        super.clear();
    }
}
