package unnamed;

/**
 * A time range drawn on the helix in one colour; a negative stop means it is still open.
 */
public final class TimeRange {
    public long startMs;
    public long stopMs;
    public int color;

    public TimeRange() {
    }

    /** A range given in hours since the epoch. */
    public TimeRange(float startHour, float stopHour, int color) {
        this.startMs = (long) (startHour * 3600000d);
        this.stopMs = (long) (stopHour * 3600000d);
        this.color = color;
    }
}
