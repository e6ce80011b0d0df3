/*
 * Records where a day begins: its day id, the start instant in millis, the zone offset in effect
 * then, the zone id and when it was last changed. The Calendar constructor derives all of these
 * from one calendar, and toCalendar turns a DayStart back into a calendar at that start. Ordering
 * follows the day ids only.
 */
package app.model3;

import app.model2.DayId;
import app.model2.Timed;


import app.time.Clock;

import java.util.Calendar;
import java.util.Objects;
import java.util.TimeZone;

public final class DayStart implements Comparable<DayStart>, Timed {
  public final DayId dayId;
  public final long startOfDay;
  public final int zoneOffset;
  public final String zoneId;
  public final long lastChanged;
  /**
   * Derived from zoneId and kept out of equals and hashCode. TimeZone.getTimeZone gives GMT for an
   * id it does not know.
   */
  public final TimeZone timeZone;

  public DayStart(int zoneOffset, long startOfDay, long lastChanged, DayId dayId, String zoneId) {
    Objects.requireNonNull(zoneId, "zoneId");
    this.dayId = dayId;
    this.startOfDay = startOfDay;
    this.zoneOffset = zoneOffset;
    this.zoneId = zoneId;
    this.lastChanged = lastChanged;
    this.timeZone = TimeZone.getTimeZone(zoneId);
  }

  public DayStart(Calendar calendar) {
    // The offset is taken at the calendar's own instant, so daylight saving counts: a zone at
    // UTC+1 in summer time gives 7,200,000. startOfDay is the calendar's time as given and is not
    // moved to midnight.
    this(calendar.getTimeZone().getOffset(calendar.getTimeInMillis()), calendar.getTimeInMillis(), Clock.getMillis(), new DayId(calendar), calendar.getTimeZone().getID());
  }

  public static Calendar toCalendar(DayStart dayStart) {
    Calendar calendar = Calendar.getInstance(dayStart.timeZone);
    calendar.setTimeInMillis(dayStart.startOfDay);
    return calendar;
  }

  @Override
  public long getMillis() {
    return this.lastChanged;
  }

  @Override
  public DayId getSource() {
    return this.dayId;
  }

  @Override
  public String toString() {
    return "DayStart(dayId=" + this.dayId + ", startOfDay=" + this.startOfDay + ", zoneOffset=" + this.zoneOffset + ", zoneId=" + this.zoneId + ", lastChanged=" + this.lastChanged + ")";
  }

  @Override
  public int hashCode() {
    int result = this.dayId.value;
    result = result * 31 + Long.hashCode(this.startOfDay);
    result = result * 31 + Integer.hashCode(this.zoneOffset);
    result = result * 31 + this.zoneId.hashCode();
    return result * 31 + Long.hashCode(this.lastChanged);
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof DayStart) {
        DayStart that = (DayStart)other;
        if (Objects.equals(this.dayId, that.dayId) && this.startOfDay == that.startOfDay && this.zoneOffset == that.zoneOffset && Objects.equals(this.zoneId, that.zoneId) && this.lastChanged == that.lastChanged) {
          return true;
        }

        return false;
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public int compareTo(DayStart other) {
    Objects.requireNonNull(other, "other");
    // Only the day ids decide the order. Offset, zone and lastChanged are ignored.
    return this.dayId.differenceInDays(other.dayId);
  }
}
