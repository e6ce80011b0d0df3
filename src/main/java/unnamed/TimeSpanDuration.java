/*
 * Elapsed time of one entry, fixed from its start and stop epoch milliseconds at construction. A
 * negative stop counts as still running, and the end is read from the clock on each call. The type
 * chosen through StringUtils.typeOf decides between exact and minute-rounded milliseconds.
 */
package unnamed;

import app.time.Clock;

import app.model2.ElapsedTime;

public final class TimeSpanDuration extends ElapsedTime {
    public final long startMillis;
    public final long endMillis;

    public TimeSpanDuration(app.model3.RoomTimeEntry timeEntry) {
        super();
        this.startMillis = timeEntry.startTime.instant.toEpochMilli();
        this.endMillis = timeEntry.stopTime.instant.toEpochMilli();
    }

    @Override
    public final long getElapsed(int i) {
        long currentTimeMillis;
        long start = this.startMillis;
        long end = this.endMillis;
        switch (StringUtils.typeOf(i)) {
            case 0:
                if (end < 0) {
                    currentTimeMillis = Clock.getMillis();
                } else {
                    currentTimeMillis = end;
                }
                currentTimeMillis -= start;
                if (currentTimeMillis < 0) {
                    return 0;
                }
                return currentTimeMillis;
            case 1:
            case 2:
            case 3:
            case 4:
                long stop;
                if (end < 0) {
                    stop = Clock.getMillis();
                } else {
                    stop = end;
                }
                // Round to the nearest whole minute.
                long rounded = (stop - start) + 30000;
                // Example: 89,999 ms becomes 119,999 and then 60,000, while 90,000 becomes
                // 120,000; negative spans are clamped to 0 below.
                currentTimeMillis = (rounded / 60000) * 60000;
                if (currentTimeMillis < 0) {
                    return 0;
                }
                return currentTimeMillis;
            default:
                // Any other type yields -1 rather than a duration.
                return -1;
        }
    }
}
