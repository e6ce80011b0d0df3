/*
 * Publishes the current time as five state flows, each truncated to a second, minute, hour or
 * start-of-day boundary and seeded from Clock when the class loads. A single-thread scheduled
 * executor calls tick once a second, and tick recomputes all five values from one clock reading.
 * dateFlow and localDateFlow differ only in how the day start is found: with a zero DayOffset or
 * with startOfDefaultDay.
 */
package app.data.query;

import android.content.SharedPreferences;

import app.jiffy.util.JiffyUtils;
import app.time.Clock;
import app.util2.DayOffset;

import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class ClockFlows {
    /**
     * Each initial value takes its own clock reading, so at a boundary the seeds can disagree
     * until the first tick.
     */
    public static final MutableStateFlow secondsFlow = StateFlowKt.MutableStateFlow(Clock.getZonedDateTime().truncatedTo(ChronoUnit.SECONDS));
    public static final MutableStateFlow minutesFlow = StateFlowKt.MutableStateFlow(Clock.getZonedDateTime().truncatedTo(ChronoUnit.MINUTES));
    public static final MutableStateFlow hoursFlow = StateFlowKt.MutableStateFlow(Clock.getZonedDateTime().truncatedTo(ChronoUnit.HOURS));
    public static final MutableStateFlow dateFlow = StateFlowKt.MutableStateFlow(JiffyUtils.startOfDay(Clock.getZonedDateTime(), DayOffset.ZERO));
    public static final MutableStateFlow localDateFlow = StateFlowKt.MutableStateFlow(JiffyUtils.startOfDefaultDay(Clock.getZonedDateTime()));

    static {
        // Runs on first use of the class, so updates begin only once some flow is touched. Ticks
        // on each full second; a state flow emits only when its value changes.
        Executors.newSingleThreadScheduledExecutor().scheduleAtFixedRate(ClockFlows::tick,
                1000 - Clock.getMillis() % 1000, 1000, TimeUnit.MILLISECONDS);
    }

    public static void tick() {
        // One reading feeds every flow. With separate reads at 12:59:59.999, secondsFlow could get
        // 12:59:59 while hoursFlow got 13:00.
        ZonedDateTime now = Clock.getZonedDateTime();
        secondsFlow.setValue(now.truncatedTo(ChronoUnit.SECONDS));
        minutesFlow.setValue(now.truncatedTo(ChronoUnit.MINUTES));
        hoursFlow.setValue(now.truncatedTo(ChronoUnit.HOURS));
        dateFlow.setValue(JiffyUtils.startOfDay(now, DayOffset.ZERO));
        localDateFlow.setValue(JiffyUtils.startOfDefaultDay(now));
    }

    public static DayOffset defaultState() {
        SharedPreferences pref = JiffyUtils.preferences;
        long startHour = 0;
        // startHour is fixed at 0, so the test fails and this returns DayOffset(0, 0). An hour
        // above 12, such as 18, would give an offset of -1.
        long dayOffset = startHour > 12L ? -1L : 0L;

        return new DayOffset(dayOffset, startHour);
    }
}
