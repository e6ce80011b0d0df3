/*
 * Holds preformatted pieces of a date range, such as start and stop day, month and year strings
 * plus optional pretty labels, and assembles display text from them. The range type's ordinal
 * picks the layout in most getters, dateFirst picks day-before-month or month-before-day order,
 * and isSameMonthAndYear lets shared month text be dropped. Fields are public and mutable and must
 * be filled before the getters run; a null ranges makes the ordinal-based getters throw
 * NullPointerException.
 */
package unnamed;

import app.daterange.DateRangeType;
import app.registry.Preconditions;

public final class DateRangeOutput {
   public DateRangeType ranges;
   public boolean prettyFormatted;
   public String prettyDate;
   public String prettyWeek;
   public String prettyMonth;
   public boolean dateFirst;
   public boolean otherStartYear;
   public String startYear;
   public String startWeekDay;
   public String startDate;
   public String startMonth;
   public String startMonthLong;
   public boolean otherStopYear;
   public String stopYear;
   public String stopDate;
   public String stopMonth;

   /**
    * With dateFirst false the result is month then day. With dateFirst true the month is dropped
    * only when start and stop share month and year and their day strings differ: startDate "3" and
    * stopDate "9" in one month give "3", while equal days give "3 Mar".
    */
   public final String getFullStartDate() {
      if (this.dateFirst) {
         if (!this.isSameMonthAndYear()) {
            return this.startDate + ' ' + this.startMonth;
         } else {
            String date = this.startDate;
            return (date == null || !date.equals(this.stopDate) || !this.isSameMonthAndYear()) ? String.valueOf(this.startDate) : this.startDate + ' ' + this.startMonth;
         }
      } else {
         return this.startMonth + ' ' + this.startDate;
      }
   }

   // The layout is chosen by the ordinal of the range type.
   public final String getPrettyDate() {
      // Ordinals follow DateRangeType declaration order, so reordering its constants changes which
      // layout each range gets; an ordinal without a case yields the literal "ERROR" instead of
      // throwing.
      switch(this.ranges.ordinal()) {
      case 2:
         if (this.prettyFormatted && this.prettyDate != null) {
            return this.prettyDate;
         } else {
            return this.dateFirst ? this.startDate + ' ' + this.startMonth : this.startMonth + ' ' + this.startDate;
         }
      case 3:
      case 4:
         return this.getPrettyWeek();
      case 5:
         // Falls back to the long month name when no pretty month label is set.
         return this.prettyFormatted && this.prettyMonth != null ? this.prettyMonth : this.startMonthLong;
      case 6:
         return this.startYear;
      case 8:
         return this.getFullStartDate();
      default:
         return "ERROR";
      }
   }

   public final String getStartYear() {
      switch(this.ranges.ordinal()) {
      case 2:
      case 3:
      case 4:
      case 5:
      case 8:
         return this.startYear;
      case 6:
         return null;
      default:
         return "ERROR";
      }
   }

   public final String getStopDate() {
      switch(this.ranges.ordinal()) {
      case 2:
         return null;
      case 3:
      case 4:
         // When a pretty week label is shown, null is returned; otherwise a month already named at
         // the start is omitted only in month-first order.
         return !this.prettyFormatted || this.prettyWeek == null ? (this.dateFirst ? this.stopDate + ' ' + this.stopMonth : (this.isSameMonthAndYear() ? String.valueOf(this.stopDate) : this.stopMonth + ' ' + this.stopDate)) : null;
      case 5:
      case 6:
         return null;
      case 8:
         return this.dateFirst ? this.stopDate + ' ' + this.stopMonth : (this.isSameMonthAndYear() ? String.valueOf(this.stopDate) : this.stopMonth + ' ' + this.stopDate);
      default:
         return "ERROR";
      }
   }

   public final String getStopYear() {
      switch(this.ranges.ordinal()) {
      case 2:
         return null;
      case 3:
      case 4:
      case 6:
      case 8:
         String year = this.startYear;
         // A stop year equal to the start year returns null so the year is shown once.
         if (year != null && year.equals(this.stopYear)) {
            return null;
         }

         return this.stopYear;
      case 5:
         return null;
      default:
         return "ERROR";
      }
   }

   public final String getPrettyWeek() {
      if (this.prettyFormatted && this.prettyWeek != null) {
         return this.prettyWeek;
      } else {
         return this.dateFirst ? (this.isSameMonthAndYear() ? String.valueOf(this.startDate) : this.startDate + ' ' + this.startMonth) : this.startMonth + ' ' + this.startDate;
      }
   }

   /**
    * Both fields must be non-null and equal; two null months or years give false.
    */
   public final boolean isSameMonthAndYear() {
      String month = this.startMonth;
      if (month != null && month.equals(this.stopMonth)) {
         String year = this.startYear;
         if (year != null && year.equals(this.stopYear)) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      return Preconditions.concat(builder.append("DateRangeOutput{ranges=").append(this.ranges).append(", prettyFormatted=").append(this.prettyFormatted).append(", prettyDate='").append(this.prettyDate).append("', prettyWeek='").append(this.prettyWeek).append("', prettyMonth='").append(this.prettyMonth).append("', prettyYear='null', dateFirst=").append(this.dateFirst).append(", otherStartYear=").append(this.otherStartYear).append(", startYear='").append(this.startYear).append("', startWeekDay='").append(this.startWeekDay).append("', startDate='").append(this.startDate).append("', startMonth='").append(this.startMonth).append("', startMonthLong='").append(this.startMonthLong).append("', otherStopYear=").append(this.otherStopYear).append(", stopYear='").append(this.stopYear).append("', stopDate='").append(this.stopDate).append("', stopMonth='"), this.stopMonth, "'}");
   }
}
