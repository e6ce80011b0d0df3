/*
 * Elapsed time taken from a fixed millisecond count.
 */
package app.model2;

final public class FixedElapsedTime extends ElapsedTime {

   public final long millis;

   public FixedElapsedTime(long millis) {
      super();
      this.millis = millis;
   }

   @Override
   public long getElapsed(int rounding) {
      // 0 means no rounding mode was given
      if (rounding == 0) {
         // throw null raises a NullPointerException.
         throw null;
      }
      long result;
      // Mode 1 returns millis unchanged, modes 2 to 5 round to the nearest minute with halves away
      // from zero, and any other mode gives -1. For example, 89999 gives 60000, 90000 gives 120000
      // and -90000 gives -120000.
      switch (rounding) {
         case 1:
            result = millis;
            break;
         case 2:
         case 3:
         case 4:
         case 5:
            if (millis > 0) {
               result = ((millis + 30000) / 60000) * 60000;
            } else {
               result = ((millis - 30000) / 60000) * 60000;
            }
            break;
         default:
            result = -1;
      }
      return result;
   }
}
