package app.util2;

import java.util.concurrent.TimeUnit;

/** Simple class for specifying time offsets in milliseconds. */
public final class TimeOffset {
    public final long millis;

    /**
     * The parts are summed without range checks, so (1, 30, 15) gives 5,415,000 ms and minute 90
     * acts as 1h30m.
     */
    public TimeOffset(int hour, int minute, int sec) {
        this(TimeUnit.HOURS.toMillis(hour) + TimeUnit.MINUTES.toMillis(minute) + TimeUnit.SECONDS.toMillis(sec));
    }

    public TimeOffset(long millis) {
        this.millis = millis;
    }
}
