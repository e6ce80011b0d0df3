/*
 * Stores a balance change for one day and schedule, exposed through the TimedItem methods as
 * millis, source and priority. dayId, schedule and lastChanged are fixed, while value, type and
 * note can be reassigned. All six fields feed equals and hashCode.
 */
package app.model3;

import app.model2.DayId;
import app.model2.TimedItem;

import com.sybemex.jiffy.data.AdjustmentType;

import java.util.Objects;

public final class BalanceAdjustment implements TimedItem {
  public final DayId dayId;
  public final int schedule;
  /**
   * These three fields are public and mutable, and changing one alters hashCode. An instance held
   * in a hash-based set or used as a map key must therefore not be changed there.
   */
  public long value;
  public AdjustmentType type;
  public String note;
  public final long lastChanged;

  public BalanceAdjustment(DayId dayId, int schedule, long value, AdjustmentType type, String note, long lastChanged) {
    Objects.requireNonNull(dayId, "dayId");
    Objects.requireNonNull(type, "type");
    this.dayId = dayId;
    this.schedule = schedule;
    this.value = value;
    this.type = type;
    this.note = note;
    this.lastChanged = lastChanged;
  }

  @Override
  public long getMillis() {
    // The timed moment is lastChanged, not a time within the day itself.
    return this.lastChanged;
  }

  @Override
  public DayId getSource() {
    return this.dayId;
  }

  @Override
  public int getPriority() {
    // The priority is the schedule number as stored.
    return this.schedule;
  }

  @Override
  public String toString() {
    return "BalanceAdjustment(dayId=" + this.dayId + ", schedule=" + this.schedule + ", value=" + this.value + ", type=" + this.type + ", note=" + this.note + ", lastChanged=" + this.lastChanged + ")";
  }

  @Override
  public int hashCode() {
    int result = this.dayId.value;
    result = result * 31 + Integer.hashCode(this.schedule);
    result = result * 31 + Long.hashCode(this.value);
    result = result * 31 + this.type.hashCode();
    result = result * 31 + (this.note != null ? this.note.hashCode() : 0);
    return result * 31 + Long.hashCode(this.lastChanged);
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof BalanceAdjustment) {
        BalanceAdjustment that = (BalanceAdjustment)other;
        // type is compared by identity, and note may be null on either side.
        if (Objects.equals(this.dayId, that.dayId) && this.schedule == that.schedule && this.value == that.value && this.type == that.type && Objects.equals(this.note, that.note) && this.lastChanged == that.lastChanged) {
          return true;
        }

        return false;
      }

      return false;
    } else {
      return true;
    }
  }
}
