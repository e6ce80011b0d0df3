/*
 * Pairs an Instant with a ZoneId, both required, and converts that pair to a ZonedDateTime or a
 * Calendar. Equality and hashing use both parts, but ordering uses the instant only. The same
 * moment in two zones therefore compares as 0 while equals is false.
 */
package app.model3;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Calendar;
import java.util.Objects;
import java.util.TimeZone;

public final class RoomJiffyTime implements Comparable<RoomJiffyTime> {
  public final Instant instant;
  public final ZoneId zoneId;

  public RoomJiffyTime(long epochMillis, String zoneName) {
    // ZoneId.of throws DateTimeException for a malformed or unknown zone name.
    this(Instant.ofEpochMilli(epochMillis), ZoneId.of(zoneName));
  }

  public RoomJiffyTime(Instant instant, ZoneId zoneId) {
    Objects.requireNonNull(instant, "instant");
    Objects.requireNonNull(zoneId, "zoneId");
    this.instant = instant;
    this.zoneId = zoneId;
  }

  public RoomJiffyTime(ZonedDateTime zonedDateTime) {
    this(zonedDateTime.toInstant(), zonedDateTime.getZone());
  }

  public static RoomJiffyTime copy(RoomJiffyTime time, Instant instant) {
    // Keeps the zone and replaces only the instant.
    return new RoomJiffyTime(instant, time.zoneId);
  }

  @Override
  public String toString() {
    return "RoomJiffyTime(instant=" + this.instant + ", zoneId=" + this.zoneId + ")";
  }

  @Override
  public int hashCode() {
    int result = this.instant.hashCode();
    return result * 31 + this.zoneId.hashCode();
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof RoomJiffyTime) {
        RoomJiffyTime that = (RoomJiffyTime)other;
        if (Objects.equals(this.instant, that.instant) && Objects.equals(this.zoneId, that.zoneId)) {
          return true;
        }

        return false;
      }

      return false;
    } else {
      return true;
    }
  }

  public final int compareInstants(RoomJiffyTime other) {
    Objects.requireNonNull(other, "other");
    return this.instant.compareTo(other.instant);
  }

  @Override
  public int compareTo(RoomJiffyTime other) {
    return compareInstants(other);
  }

  public final ZonedDateTime toZonedDateTime() {
    // Shows the same instant on the stored zone's clock.
    return this.instant.atZone(this.zoneId);
  }

  public final ZonedDateTime toSystemZonedDateTime() {
    // Uses the JVM default zone at call time and ignores zoneId.
    return this.instant.atZone(ZoneId.systemDefault());
  }

  public final Calendar toCalendar() {
    // toEpochMilli drops anything finer than a millisecond and throws ArithmeticException when the
    // instant is beyond the long range.
    long epochMillis = this.instant.toEpochMilli();
    // Goes through the zone's string id. TimeZone.getTimeZone gives GMT for an id it does not
    // recognise.
    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(this.zoneId.getId()));
    calendar.setTimeInMillis(epochMillis);
    return calendar;
  }
}
