/*
 * A LinkedHashMap that can be frozen, after which every mutator goes to ensureMutable and fails.
 * put and putAll reject null keys and values. equals compares byte-array values by content.
 * hashCode hashes byte-array keys and values by content and sums one term per entry, so entry
 * order does not affect it. EMPTY is a shared instance that is frozen as soon as the class loads.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class FrozenLinkedHashMap extends LinkedHashMap {
   /**
    * Shared empty map; its mutable flag is cleared in the static block below.
    */
   public static final FrozenLinkedHashMap EMPTY = new FrozenLinkedHashMap();
   /**
    * Public, so other code freezes a map by setting it to false. Every mutator checks it first.
    */
   public boolean mutable;

   static {
      EMPTY.mutable = false;
   }

   public FrozenLinkedHashMap() {
      this.mutable = true;
   }

   /**
    * The copy starts mutable, so later mutators on the copy pass ensureMutable until it is frozen.
    */
   public FrozenLinkedHashMap(Map map) {
      super(map);
      this.mutable = true;
   }

   /**
    * Mutators call this before changing anything, so a frozen map fails before any change is made.
    */
   public final void ensureMutable() {
      if (!this.mutable) {
         FirebaseDispatcher.throwUnsupported();
      }

   }

   @Override
   public final void clear() {
      this.ensureMutable();
      super.clear();
   }

   @Override
   public final Set entrySet() {
      Set entries;
      // An empty map returns Collections.emptySet() instead of the live view.
      if (this.isEmpty()) {
         entries = Collections.emptySet();
      } else {
         entries = super.entrySet();
      }

      return entries;
   }

   @Override
   public final boolean equals(Object other) {
      boolean equal = false;
      if (other instanceof Map) {
         Map map = (Map)other;
         // Maps of different size are never equal. With the same size, every key here must exist
         // in the other map with an equal value.
         if (this == map) {
            equal = true;
         } else if (this.size() == map.size()) {
            Iterator iterator = this.entrySet().iterator();

            while(true) {
               if (!iterator.hasNext()) {
                  equal = true;
                  break;
               }

               Map.Entry entry = (Map.Entry)iterator.next();
               if (!map.containsKey(entry.getKey())) {
                  equal = false;
                  break;
               }

               Object value = entry.getValue();
               Object otherValue = map.get(entry.getKey());
               // Byte arrays compare by content: two distinct {1,2} arrays count as equal.
               if (value instanceof byte[] && otherValue instanceof byte[]) {
                  if (!Arrays.equals((byte[])value, (byte[])otherValue)) {
                     equal = false;
                     break;
                  }
               } else if (!value.equals(otherValue)) {
                  equal = false;
                  break;
               }
            }
         }
      }

      return equal;
   }

   @Override
   public final int hashCode() {
      // Each entry adds keyHash XOR valueHash. Addition is order-independent, so two maps with the
      // same entries in a different order hash the same.
      int result = 0;
      for (Map.Entry entry : (Set<Map.Entry>)this.entrySet()) {
         Object key = entry.getKey();
         int keyHash;
         if (key instanceof byte[]) {
            byte[] bytes = (byte[])key;
            int length = bytes.length;
            Charset charset = ProtoCharsets.CHARSET;
            keyHash = length;
            for (int i = 0; i < length; i++) {
               // Content hash seeded with the length: {1,2} gives (2*31+1)*31+2 = 1955.
               keyHash = keyHash * 31 + bytes[i];
            }
            // A zero result is replaced by 1 for keys; the value branch below does the same by
            // keeping its initial 1.
            if (keyHash == 0) {
               keyHash = 1;
            }
         } else {
            keyHash = key.hashCode();
         }

         Object value = entry.getValue();
         int valueHash = 1;
         if (value instanceof byte[]) {
            byte[] bytes = (byte[])value;
            int length = bytes.length;
            Charset charset = ProtoCharsets.CHARSET;
            int hash = length;
            for (int i = 0; i < length; i++) {
               hash = hash * 31 + bytes[i];
            }
            if (hash != 0) {
               valueHash = hash;
            }
         } else {
            valueHash = value.hashCode();
         }

         result += keyHash ^ valueHash;
      }

      return result;
   }

   @Override
   public final Object put(Object key, Object value) {
      this.ensureMutable();
      Charset charset = ProtoCharsets.CHARSET;
      // The getClass calls throw NullPointerException for a null key or value, before anything is
      // stored.
      key.getClass();
      value.getClass();
      return super.put(key, value);
   }

   @Override
   public final void putAll(Map map) {
      this.ensureMutable();
      Iterator iterator = map.keySet().iterator();

      while(iterator.hasNext()) {
         Object key = iterator.next();
         Charset charset = ProtoCharsets.CHARSET;
         // Every entry is checked before super.putAll runs, so one null rejects the whole map with
         // no partial insert.
         key.getClass();
         map.get(key).getClass();
      }

      super.putAll(map);
   }

   @Override
   public final Object remove(Object key) {
      this.ensureMutable();
      return super.remove(key);
   }
}
