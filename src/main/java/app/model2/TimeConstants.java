/*
 * Holds the NONE constant; loading the class reads TimeZone.getDefault() and discards the result.
 */
package app.model2;

import java.util.TimeZone;

abstract public class TimeConstants implements Comparable {
   static public final int NONE = 0;
   static {
      TimeZone.getDefault();
   }
}
