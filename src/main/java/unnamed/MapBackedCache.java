/*
 * getEntry reads from the HashMap instead of the inherited structure, and remove drops the key
 * from both so they stay in step.
 */
package unnamed;

import java.util.HashMap;

public final class MapBackedCache extends IterableMap {
  public final HashMap map = new HashMap();

  @Override
  public final MapEntry getEntry(Object obj) {
    return (MapEntry) this.map.get(obj);
  }

  @Override
  public final Object remove(Object obj) {
    Object removed = super.remove(obj);
    this.map.remove(obj);
    return removed;
  }
}
