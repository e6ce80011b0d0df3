package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import java.time.Duration;

import app.calendar2.RangeUnit;
import app.calendar2.TimeRange;
import app.di.AppContainer;
import app.model3.RoomTimeEntry;
import app.time.Clock;

/**
 * The dashboard's ticking values, read again while observed: dateUnit is the running entry (null
 * when none runs) each second, timeUnit the time tracked today and durationUnit the time tracked
 * this week, each minute.
 */
public final class UnitSettings {
    public static final LiveData dateUnit = new Ticker(0);
    public static final LiveData timeUnit = new Ticker(1);
    public static final LiveData durationUnit = new Ticker(2);

    /** The time tracked within range, a running entry counted up to now. */
    public static long trackedMillis(TimeRange range) {
        long total = 0;
        for (Object entry : AppContainer.getTimeEntryRepo().getEntriesInRange(range)) {
            total += RoomTimeEntry.millisInRangeNow((RoomTimeEntry) entry, range);
        }
        return total;
    }

    static final class Ticker extends LiveData implements Runnable {
        final int kind;
        final Handler handler = new Handler(Looper.getMainLooper());

        Ticker(int kind) {
            this.kind = kind;
        }

        @Override
        protected void onActive() {
            run();
        }

        @Override
        protected void onInactive() {
            handler.removeCallbacks(this);
        }

        @Override
        public void run() {
            if (kind == 0) {
                setValue(AppContainer.getTimeEntryRepo().findRunning());
            } else {
                TimeRange range = TimeRange.Companion.rangeFor(kind == 1 ? RangeUnit.Day : RangeUnit.Week, Clock.getZonedDateTime());
                setValue(Duration.ofMillis(trackedMillis(range)));
            }
            long period = kind == 0 ? 1000 : 60000;
            handler.postDelayed(this, period - System.currentTimeMillis() % period);
        }
    }
}
