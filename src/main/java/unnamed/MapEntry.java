/*
 * Live Map.Entry view of one slot in an ArrayBackedMap. The entry records the map's modCount when
 * it is created. getKey, getValue and setValue first compare that count with the current one and
 * throw ConcurrentModificationException once the map has changed, so an entry is usable only until
 * the next modification. Reads go straight to the map's keys and values arrays at the stored
 * index, and setValue writes through to them.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Map;

public final class MapEntry implements Map.Entry, Countable {
   public final ArrayBackedMap map;
   public final int index;
   public final int expectedModCount;

   public MapEntry(ArrayBackedMap map, int index) {
      // getClass serves only as a null check, so a null map fails here with NullPointerException.
      map.getClass();
      this.map = map;
      this.index = index;
      this.expectedModCount = map.modCount;
   }

   public final void checkForModification() {
      int modCount = this.map.modCount;
      int expected = this.expectedModCount;
      if(modCount != expected) {
         throw new ConcurrentModificationException("The backing map has been modified after this entry was obtained.");
      }
   }

   @Override
   public final boolean equals(Object other) {
      boolean equal;
      // Any Map.Entry, whatever its class, compares equal when both its key and its value match
      // under CollectionsHelper.areEqual.
      if(other instanceof Map.Entry) {
         Map.Entry entry = (Map.Entry)other;
         Object otherKey = entry.getKey();
         Object ownKey = this.getKey();
         if(CollectionsHelper.areEqual(otherKey, ownKey)) {
            Object otherValue = entry.getValue();
            Object ownValue = this.getValue();
            if(CollectionsHelper.areEqual(otherValue, ownValue)) {
               equal = true;
               return equal;
            }
         }
      }

      equal = false;
      return equal;
   }

   @Override
   public final Object getKey() {
      this.checkForModification();
      return this.map.keys[this.index];
   }

   @Override
   public final Object getValue() {
      this.checkForModification();
      Object[] values = this.map.values;
      values.getClass();
      int index = this.index;
      return values[index];
   }

   @Override
   public final int hashCode() {
      Object key = this.getKey();
      int keyHash;
      if(key != null) {
         keyHash = key.hashCode();
      } else {
         keyHash = 0;
      }

      Object value = this.getValue();
      int valueHash;
      if(value != null) {
         valueHash = value.hashCode();
      } else {
         valueHash = 0;
      }

      // XOR of the key and value hashes, counting null as 0, so equal entries from other map types
      // hash alike.
      return keyHash ^ valueHash;
   }

   @Override
   public final Object setValue(Object value) {
      this.checkForModification();
      ArrayBackedMap backing = this.map;
      backing.checkMutable();
      Object[] values = backing.values;
      if(values == null) {
         // Values are allocated lazily, sized to the key array
         int capacity = backing.keys.length;
         if(capacity < 0) {
            SwitchDispatch.throwIllegalArgumentMessage("capacity must be non-negative.");
            return null;
         }

         // Sizing by keys.length keeps every key index valid in the new array.
         values = new Object[capacity];
         backing.values = values;
      }

      int index = this.index;
      // The previous value is returned, which is null if the slot was empty or the array was just
      // allocated.
      Object previous = values[index];
      values[index] = value;
      return previous;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      Object key = this.getKey();
      StringBuilder withKey = builder.append(key).append('=');
      Object value = this.getValue();
      return withKey.append(value).toString();
   }
}
