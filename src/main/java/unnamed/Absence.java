/*
 * Holds one absence in public final fields: its id, start and end day, time zone, schedule, type,
 * duration and note. equals and hashCode both compare or fold these fields in declaration order.
 * copy builds a new instance and can replace only the start day, end day and type.
 */
package unnamed;

import app.model2.DayId;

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
        this.id = id;
        this.startDayId = startDayId;
        this.endDayId = endDayId;
        this.timeZone = timeZone;
        this.schedule = schedule;
        this.typeId = typeId;
        this.duration = duration;
        this.note = note;
    }

    // A set bit in mask keeps the original value: 2 start day, 4 end day, 0x20 type
    public static Absence copy(Absence absence, DayId startDay, DayId endDay, UUID type, int mask) {
        // Id, time zone, schedule, duration and note always come from the source, and copy reads
        // only bits 2, 4 and 0x20 of mask. Example: mask 6 (2 | 4) keeps both days and takes the
        // new type; mask 0 replaces all three; mask 0x26 keeps all three.
        UUID id = absence.id;
        DayId startDayId = (mask & 2) != 0 ? absence.startDayId : startDay;
        DayId endDayId = (mask & 4) != 0 ? absence.endDayId : endDay;
        String timeZone = absence.timeZone;
        int schedule = absence.schedule;
        UUID typeId = (mask & 0x20) != 0 ? absence.typeId : type;
        long duration = absence.duration;
        String note = absence.note;
        return new Absence(id, startDayId, endDayId, timeZone, schedule, typeId, duration, note);
    }

    @Override
    public final String toString() {
        return "Absence(id=" + this.id + ", startDayId=" + this.startDayId + ", endDayId=" + this.endDayId + ", timeZone=" + this.timeZone + ", schedule=" + this.schedule + ", typeId=" + this.typeId + ", duration=" + this.duration + ", note=" + this.note + ')';
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31, using each DayId's value field rather than its
        // hashCode. id, timeZone and typeId must be non-null here, while a null note adds 0.
        int result = ((this.id.hashCode() * 31 + this.startDayId.value) * 31 + this.endDayId.value) * 31;
        result = (result + this.timeZone.hashCode()) * 31;
        result = (result + Integer.hashCode(this.schedule)) * 31;
        result = (this.typeId.hashCode() + result) * 31;
        result = (result + Long.hashCode(this.duration)) * 31;
        return result + (this.note == null ? 0 : this.note.hashCode());
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Absence)) {
            return false;
        }
        Absence absence = (Absence)other;
        // Returns false at the first field that differs; timeZone and note are compared through
        // ColumnListUtil.areEqual, not equals.
        if (!this.id.equals(absence.id)) {
            return false;
        }
        if (!this.startDayId.equals(absence.startDayId)) {
            return false;
        }
        if (!this.endDayId.equals(absence.endDayId)) {
            return false;
        }
        if (!ColumnListUtil.areEqual(this.timeZone, absence.timeZone)) {
            return false;
        }
        if (this.schedule != absence.schedule) {
            return false;
        }
        if (!this.typeId.equals(absence.typeId)) {
            return false;
        }
        if (this.duration != absence.duration) {
            return false;
        }
        return ColumnListUtil.areEqual(this.note, absence.note);
    }
}
