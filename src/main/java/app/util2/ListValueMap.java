/*
 * HashMap of lists whose get returns an immutable empty list, not null, for a missing key.
 */
package app.util2;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class ListValueMap extends HashMap {
    @Override
    public final List get(final Object object) {
        final List list = (List)super.get(object);
        if (list == null) {
            return Collections.emptyList();
        }
        return list;
    }
}
