/*
 * Elapsed time between the start and stop instants of a RoomTimeEntry, with negative results
 * turned into zero.
 */
package app.model2;

import app.model3.RoomTimeEntry;
import app.util.Clock;

final public class IntervalElapsedTime extends ElapsedTime {

   public final long startMillis;
   public final long endMillis;
   public final boolean allowNegative;

   /**
    * Both startTime and stopTime must be set. allowNegative is always false here, so getElapsed
    * never returns a negative value except -1 for an unknown mode.
    */
   public IntervalElapsedTime(RoomTimeEntry timeEntity) {
      super();
      long startMillis = timeEntity.startTime.instant.toEpochMilli();
      long endMillis = timeEntity.stopTime.instant.toEpochMilli();
      this.startMillis = startMillis;
      this.endMillis = endMillis;
      allowNegative = false;
   }

   @Override
   public long getElapsed(int rounding) {
      // 0 means no rounding mode was given
      if (rounding == 0) {
         throw null;
      }
      switch (rounding) {
         case 1:
            // A negative endMillis is replaced by Clock.now(), so the duration runs up to the
            // current time.
            long endMillis = this.endMillis >= 0 ? this.endMillis : Clock.now();
            long duration = endMillis - startMillis;
            if (this.allowNegative || duration >= 0) {
               return duration;
            } else {
               return 0;
            }
         case 2:
         case 3:
         case 4:
         case 5:
            endMillis = this.endMillis >= 0 ? this.endMillis : Clock.now();

            // Rounds to the nearest minute: 90000 becomes 120000 and 89999 becomes 60000. Negative
            // durations are also shifted by +30000, but the check below turns them into 0.
            duration = ((endMillis - startMillis + 30000) / 60000) * 60000;
            if (this.allowNegative || duration >= 0) {
               return duration;
            } else {
               return 0;
            }
         default:
            return -1;
      }
   }
}
