/*
 * HashMap whose reads and matches depend on a type byte fixed at construction. Type 0 acts as a
 * map of Long counters, type 1 as a map of lists, and any other type as a plain map. Only get,
 * containsValue, remove(key, value) and getList differ; containsKey does not, so a default
 * returned by get does not mean the key exists.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class TypedHashMap extends HashMap {
    // 0: values are Longs and missing keys read as 0; 1: missing keys read as an empty list.
    public final byte mType;

    public TypedHashMap(final byte type) {
        super();
        mType = type;
    }

    @Override
    public final boolean containsValue(final Object value) {
        switch (mType) {
            case 0:
                return (value instanceof Long) && super.containsValue((Long) value);
            default:
                return super.containsValue(value);
        }
    }

    public final List getList(final Object key) {
        final List list = (List) super.get(key);
        // The empty list is immutable; adding to it throws UnsupportedOperationException.
        return (list != null) ? list : Collections.emptyList();
    }

    @Override
    public final Object get(final Object key) {
        switch (mType) {
            case 0:
                final Long value = (Long) super.get(key);
                return (value != null) ? value : 0L;
            case 1:
                return getList(key);
            default:
                return super.get(key);
        }
    }

    @Override
    public final boolean remove(final Object key, final Object value) {
        switch (mType) {
            case 0:
                return (value instanceof Long) && super.remove(key, (Long) value);
            default:
                return super.remove(key, value);
        }
    }
}
