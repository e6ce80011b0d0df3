package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;

public final class CacheRegistry {
    public final LinkedHashMap entries = new LinkedHashMap<>();

    public final void clearAll() {
        LinkedHashMap linkedHashMap = this.entries;
        Iterator it = linkedHashMap.values().iterator();
        while (it.hasNext()) {
            Cache cache = (Cache) it.next();
            // Each cache is emptied before the map drops it, so caches held elsewhere are cleared
            // as well.
            cache.clear();
        }
        linkedHashMap.clear();
    }
}
