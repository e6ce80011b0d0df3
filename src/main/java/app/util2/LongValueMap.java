/*
 * HashMap of Long values whose get returns 0 instead of null for missing keys.
 */
package app.util2;

import java.util.HashMap;

public final class LongValueMap extends HashMap {
    @Override
    public final Long get(final Object object) {
        final Long l = (Long)super.get(object);
        if (l == null) {
            return 0L;
        }
        return l;
    }
}
