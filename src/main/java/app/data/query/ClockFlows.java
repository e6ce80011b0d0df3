package app.data.query;

import android.content.SharedPreferences;

import async.AsyncRunner;
import app.util2.DayOffset;
import eventloop.ClientHandler;
import time.Clock;
import timeutil.AppPrefs;
import timeutil.TimeUtils;

import java.time.temporal.ChronoUnit;

import kotlinx.coroutines.flow.h0_2;
import kotlinx.coroutines.flow.u0_2;

/**
 * Each flow starts at the current time truncated to its unit. The day flows start at the start of
 * the current day.
 */
public abstract class ClockFlows {
    public static final u0_2 secondsFlow = h0_2.b(Clock.getZonedDateTime().truncatedTo(ChronoUnit.SECONDS));
    public static final u0_2 minutesFlow = h0_2.b(Clock.getZonedDateTime().truncatedTo(ChronoUnit.MINUTES));
    public static final u0_2 hoursFlow = h0_2.b(Clock.getZonedDateTime().truncatedTo(ChronoUnit.HOURS));
    public static final u0_2 dateFlow = h0_2.b(TimeUtils.startOfDay(Clock.getZonedDateTime(), DayOffset.ZERO));
    public static final u0_2 localDateFlow = h0_2.b(TimeUtils.startOfDefaultDay(Clock.getZonedDateTime()));

    static {
        // Runs on first use of the class, so updates begin only once some flow is touched.
        AsyncRunner.launch(AsyncRunner.scope(), ClientHandler.dispatcher, 0, new ClockUpdater(2, null), 2);
    }

    public static DayOffset defaultState() {
        SharedPreferences pref = AppPrefs.preferences;
        long startHour = 0;
        // A start hour past 12 moves the day boundary back by one day (-1). With start hour 0 the
        // offset is 0.
        long dayOffset = startHour > 12L ? -1L : 0L;

        return new DayOffset(dayOffset, startHour);
    }
}
