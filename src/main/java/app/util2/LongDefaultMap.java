/*
 * HashMap of Long values whose get returns 0 for a missing key. containsValue and the two-argument
 * remove return false for any value that is not a Long.
 */
package app.util2;

import java.util.HashMap;

public final class LongDefaultMap extends HashMap {
    @Override
    public final boolean containsValue(Object object) {
        if (!(object instanceof Long)) {
            return false;
        }
        return super.containsValue((Long)object);
    }

    @Override
    public final Object get(Object object) {
        final Long value = (Long)super.get(object);
        return value == null ? 0L : value.longValue();
    }

    @Override
    public final boolean remove(Object object, Object object2) {
        if (!(object2 instanceof Long)) {
            return false;
        }
        return super.remove(object, (Long)object2);
    }
}
