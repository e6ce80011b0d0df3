/*
 * HashMap whose get returns 0 instead of null for absent or null-valued keys, without inserting
 * anything.
 */
package unnamed;

import java.util.HashMap;

public final class LongCounterMap extends HashMap {
   @Override
   public final Long get(Object key) {
      Long count = (Long)super.get(key);
      if(count == null) {
         count = 0L;
      }

      return count;
   }
}
