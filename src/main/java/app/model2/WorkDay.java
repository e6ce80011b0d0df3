/*
 * Entity holding one day's target work hours, with an index and a day number.
 */
package app.model2;

import java.util.UUID;

final public class WorkDay extends BaseEntity {
   public int index;
   public long workHours;
   public int day;

   /**
    * local is already true from BaseEntity, so setLocal(true) leaves syncState at 0. The earlier
    * workHours of 0 is replaced by the argument, and uuid is set without the null check that
    * setUuid makes.
    */
   public WorkDay(UUID uuid, int day, long workHours) {
      index = 0;
      this.workHours = 0;
      this.uuid = uuid;
      this.day = day;
      setLocal(true);
      this.workHours = workHours;
   }

   @Override
   final public String toString() {
      return "Day:" + this.day + ", workhours:" + this.workHours;
   }

   public WorkDay() {
   }
}
