/*
 * Immutable value pairing a day offset with a break hour. Equality and hashCode both cover the two
 * longs, so equal instances hash alike and can be map keys. ZERO is a shared instance with both
 * values 0.
 */
package app.util2;

/** Immutable pair of a day offset and a break hour. */
public final class DayOffset {
    public static final DayOffset ZERO = new DayOffset(0, 0);

    public final long dayOffset;
    public final long breakHour;

    public DayOffset(long dayOffset, long breakHour) {
        this.dayOffset = dayOffset;
        this.breakHour = breakHour;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DayOffset)) return false;

        DayOffset that = (DayOffset) o;
        if (this.dayOffset != that.dayOffset) return false;
        return this.breakHour == that.breakHour;
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(this.dayOffset);
        result = 31*result + Long.hashCode(this.breakHour);
        return result;
    }

    @Override
    public String toString() {
        return "DayOffset(dayOffset=" + this.dayOffset + ", breakHour="
                + this.breakHour + ')';
    }
}
