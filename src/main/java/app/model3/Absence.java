/*
 * Holds one absence record as an immutable value with field-by-field equality, hashing and text
 * form. The constructor insists on the two day ids and the time zone. copy builds a new record
 * from a bit mask plus replacement arguments, then insists on more fields.
 */
package app.model3;

import app.model2.DayId;

import java.util.Objects;
import java.util.UUID;

public final class Absence {
  public final UUID id;
  public final DayId startDayId;
  public final DayId endDayId;
  public final String timeZone;
  public final int schedule;
  public final UUID typeId;
  public final long duration;
  public final String note;

  public Absence(UUID id, DayId startDayId, DayId endDayId, String timeZone, int schedule, UUID typeId, long duration, String note) {
    Objects.requireNonNull(startDayId, "startDayId");
    Objects.requireNonNull(endDayId, "endDayId");
    Objects.requireNonNull(timeZone, "timeZone");
    this.id = id;
    this.startDayId = startDayId;
    this.endDayId = endDayId;
    this.timeZone = timeZone;
    this.schedule = schedule;
    this.typeId = typeId;
    this.duration = duration;
    this.note = note;
  }

  // Each set bit in mask takes that field from the given absence; the others use the arguments or stay empty.
  public static Absence copy(Absence absence, DayId startDayId, DayId endDayId, UUID typeId, int mask) {
    // Bit 1 is the only source of id, since there is no id argument. Without that bit the check
    // below throws NullPointerException.
    UUID id = null;
    if ((mask & 1) != 0) {
      id = absence.id;
    }

    if ((mask & 2) != 0) {
      startDayId = absence.startDayId;
    }

    if ((mask & 4) != 0) {
      endDayId = absence.endDayId;
    }

    // timeZone, schedule, duration and note have no arguments either, so when bits 8, 16, 64 and
    // 128 are clear they are left as null, 0, 0 and null.
    String timeZone = null;
    if ((mask & 8) != 0) {
      timeZone = absence.timeZone;
    }

    int schedule = 0;
    if ((mask & 16) != 0) {
      schedule = absence.schedule;
    }

    if ((mask & 32) != 0) {
      typeId = absence.typeId;
    }

    long duration = 0L;
    if ((mask & 64) != 0) {
      duration = absence.duration;
    }

    String note = null;
    if ((mask & 128) != 0) {
      note = absence.note;
    }

    // These checks are stricter than the constructor's, because id and typeId must also be
    // non-null here. Example: mask 223 (every bit but 32) copies all fields except typeId, which
    // comes from the argument and must not be null.
    Objects.requireNonNull(id, "id");
    Objects.requireNonNull(startDayId, "startDayId");
    Objects.requireNonNull(endDayId, "endDayId");
    Objects.requireNonNull(timeZone, "timeZone");
    Objects.requireNonNull(typeId, "typeId");
    return new Absence(id, startDayId, endDayId, timeZone, schedule, typeId, duration, note);
  }

  @Override
  public String toString() {
    return "Absence(id=" + this.id + ", startDayId=" + this.startDayId + ", endDayId=" + this.endDayId + ", timeZone=" + this.timeZone + ", schedule=" + this.schedule + ", typeId=" + this.typeId + ", duration=" + this.duration + ", note=" + this.note + ")";
  }

  @Override
  public int hashCode() {
    // Reads id and typeId directly, so both must be non-null. Each DayId adds its int value, and
    // the int arithmetic wraps on overflow.
    int result = this.id.hashCode();
    result = result * 31 + this.startDayId.value;
    result = result * 31 + this.endDayId.value;
    result = result * 31 + this.timeZone.hashCode();
    result = result * 31 + Integer.hashCode(this.schedule);
    result = result * 31 + this.typeId.hashCode();
    result = result * 31 + Long.hashCode(this.duration);
    return result * 31 + (this.note != null ? this.note.hashCode() : 0);
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof Absence) {
        Absence that = (Absence)other;
        // DayId equality is left to DayId's own equals. note may be null on either side.
        if (Objects.equals(this.id, that.id) && Objects.equals(this.startDayId, that.startDayId) && Objects.equals(this.endDayId, that.endDayId) && Objects.equals(this.timeZone, that.timeZone) && this.schedule == that.schedule && Objects.equals(this.typeId, that.typeId) && this.duration == that.duration && Objects.equals(this.note, that.note)) {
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
