/*
 * Exposes the keys of backingMap as a Set view. Every query and removal reads or changes the map
 * directly: the count comes from its n field and keys are read by index through f, so a change
 * made through either side shows in both. Adding through the view always throws.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class KeySet implements Set {
  public final jc backingMap;

  public KeySet(jc backingMap) {
    this.backingMap = backingMap;
  }

  @Override
  public final Iterator iterator() {
    return new ec(backingMap, (byte) 0);
  }

  @Override
  public final int size() {
    return backingMap.n;
  }

  @Override
  public final boolean isEmpty() {
    return backingMap.isEmpty();
  }

  @Override
  public final boolean contains(Object object) {
    return backingMap.containsKey(object);
  }

  @Override
  public final boolean remove(Object object) {
    final qd2 map = backingMap;
    // A non-negative index from d counts as found and is handed to g. A negative index leaves the
    // map untouched and returns false.
    final int index = map.d(object);
    if (index >= 0) {
      map.g(index);
      return true;
    }
    return false;
  }

  @Override
  public final void clear() {
    backingMap.clear();
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object instanceof Set) {
      final Set set = (Set) object;
      try {
        // The sets are equal when the sizes match and the same j check that containsAll uses
        // passes, so keys {a, b} equal a set {b, a}.
        if (backingMap.n == set.size() && backingMap.j(set)) {
          return true;
        }
      } catch (NullPointerException | ClassCastException e) {
        // elements that cannot be looked up as keys make the sets unequal
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    final qd2 map = backingMap;
    int sum = 0;
    // Sums the key hashes, counting null as 0, so the result does not depend on order, as
    // Set.hashCode requires.
    for (int i = map.n - 1; i >= 0; i--) {
      final Object obj = map.f(i);
      sum += (obj == null ? 0 : obj.hashCode());
    }
    return sum;
  }

  @Override
  public final boolean retainAll(Collection collection) {
    final qd2 map = backingMap;
    final int startSize = map.n;
    for (int i = startSize - 1; i >= 0; i--) {
      if (!collection.contains(map.f(i))) {
        map.g(i);
      }
    }
    // A change is reported by comparing counts: 5 keys with 2 absent from the collection end at 3
    // and return true.
    return startSize != map.n;
  }

  @Override
  public final boolean add(Object object) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final boolean addAll(Collection collection) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final boolean removeAll(Collection collection) {
    return backingMap.k(collection);
  }

  @Override
  public final boolean containsAll(Collection collection) {
    return backingMap.j(collection);
  }

  @Override
  public final Object[] toArray() {
    final qd2 m = backingMap;
    int sz = m.n;
    Object[] result = new Object[sz];
    for (int i = 0; i < sz; i++) {
      result[i] = m.f(i);
    }
    return result;
  }

  @Override
  public final Object[] toArray(Object[] array) {
    final qd2 m = backingMap;
    final int sz = m.n;
    Object[] r;
    // An array that is too short is replaced by a new one of the same component type. A longer one
    // gets null just after the last key, so 3 keys in a length 5 array set index 3 and leave index
    // 4 as it was.
    if (array.length < sz) {
      r = (Object[]) Array.newInstance(array.getClass().getComponentType(), sz);
    } else {
      r = array;
    }
    for (int i = 0; i < sz; i++) {
      r[i] = m.f(i);
    }
    if (r.length > sz) {
      r[sz] = null;
    }
    return r;
  }
}
