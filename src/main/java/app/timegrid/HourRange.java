package app.timegrid;

import java.util.Calendar;

import app.time.Clock;

public final class HourRange {
    public long startMillis;
    public long endMillis;
    public int dayOffset;

    /**
     * Creates an HourRange.
     *
     * @param startHour start, in hours after midnight.
     * @param endHour end, in hours after midnight.
     * @param offset offset, stored as given.
     */
    public HourRange(float startHour, float endHour, int offset) {
        Calendar date = Clock.newCalendar();
        // Calendar fields 14, 13, 12 and 11 are millisecond, second, minute and hour of day, so
        // date becomes today's midnight.
        date.set(14, 0);
        date.set(13, 0);
        date.set(12, 0);
        date.set(11, 0);
        // startHour 1.5 gives midnight plus 5,400,000 ms.
        startMillis = date.getTimeInMillis() + (long) (((float) 3600000) * startHour);
        endMillis = date.getTimeInMillis() + (long) (((float) 3600000) * endHour);
        dayOffset = offset;
    }

    public HourRange() {
    }
}
