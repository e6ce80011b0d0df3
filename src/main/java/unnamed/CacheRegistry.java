package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;

public final class CacheRegistry {
    public final LinkedHashMap entries = new LinkedHashMap<>();

    public final void clearAll() {
        // Copies androidx ViewModelStore.clear(), whose ViewModel.clear() is not public.
        throw new UnsupportedOperationException();
        /*
        LinkedHashMap linkedHashMap = this.entries;
        Iterator it = linkedHashMap.values().iterator();
        while (it.hasNext()) {
            Cache cache = (Cache) it.next();
            // Each cache is emptied before the map drops it, so caches held elsewhere are cleared
            // as well.
            cache.clear();
        }
        linkedHashMap.clear();
        */
    }
}
