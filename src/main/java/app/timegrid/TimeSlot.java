/*
 * Mutable time span in fractional hours, with a modification timestamp, a color index and a
 * changed flag that starts false. The no-argument constructor leaves the hours, timestamp and
 * colorIndex at zero.
 */
package app.timegrid;

public final class TimeSlot {

    public boolean changed = false;

    public TimeSlot() {
    }

    public TimeSlot(float start, float stop, long lastModified, int colorIndex) {
        startHour = start;
        stopHour = stop;
        timestamp = lastModified;
        this.colorIndex = colorIndex;
    }

    public float startHour;
    public float stopHour;
    public long timestamp;
    public int colorIndex;
}
