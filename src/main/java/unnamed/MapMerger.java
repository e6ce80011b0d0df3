/*
 * Puts the entries of source into dest and returns the map that received them, which is dest
 * itself unless dest is not owned.
 */
package unnamed;

import java.util.AbstractMap;

public final class MapMerger {
   public static final ArgMap mergeMaps(Object dest, Object source) {
      ArgMap mergeInto = (ArgMap)dest;
      AbstractMap mergeFrom = (ArgMap)source;
      if(!mergeFrom.isEmpty()) {
         // An unowned dest is never written: an empty one is replaced by a fresh ArgMap and a
         // non-empty one by an owned copy.
         if(!mergeInto.owned) {

            if (mergeInto.isEmpty()) {
                mergeInto = new ArgMap();
            } else {
                mergeInto = new ArgMap(mergeInto);
                mergeInto.owned = true;
            }
         }

         mergeInto.prepareForWrite();
         if(!mergeFrom.isEmpty()) {
            mergeInto.putAll(mergeFrom);
         }
      }

      return mergeInto;
   }
}
