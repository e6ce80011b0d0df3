/*
 * A set view of the keys of an IndexedMap. Iteration, copying and list access go to keyList, while
 * membership and size come from the map itself.
 */
package unnamed;

import java.util.Iterator;

public final class MapKeySetView extends MapViewBase {
  public final transient IndexedMap map;
  public final transient KeyList keyList;

  public MapKeySetView(IndexedMap map, KeyList keyList) {
    this.map = map;
    this.keyList = keyList;
  }

  @Override
  public final Iterator iterator() {
    return keyList.listIterator(0);
  }

  @Override
  public final boolean contains(Object obj) {
    // A key counts as present only when map.get returns a non-null value for it.
    return map.get(obj) != null;
  }

  @Override
  public final int copyTo(Object[] dst) {
    return keyList.copyTo(dst);
  }

  @Override
  public final ListBase asList() {
    return keyList;
  }

  @Override
  public final int size() {
    // The size is the map's entry count, not the length of keyList.
    return map.entryCount;
  }
}
