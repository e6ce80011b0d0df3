package app.daterange;

import java.util.LinkedHashMap;
import java.util.Map;

/** Map that keeps at most 10 entries, dropping the eldest */
public final class RecentDateCache extends LinkedHashMap {

  @Override
  public final boolean removeEldestEntry(Map.Entry eldest) {
    // Checked after each put; evicts the eldest once size passes 10, so at most 10 stay.
    return size() > 10;
  }

  public RecentDateCache(int initialCapacity, float loadFactor, boolean accessOrder) {
    super(initialCapacity, loadFactor, accessOrder);
  }
}
