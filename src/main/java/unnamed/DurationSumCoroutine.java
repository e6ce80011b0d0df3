package unnamed;

import app.calendar2.RangeUnit;
import app.calendar2.TimeRange;
import app.time.Clock;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The time tracked so far today (kind 1) or this week (kind 0) as a coroutine block for
 * runBlocking; its result is the sum in milliseconds, a Long.
 */
public final class DurationSumCoroutine implements Function2<Object, Continuation<Object>, Object> {
    public final byte kind;

    public DurationSumCoroutine(int arity, Continuation<Object> completion, byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Continuation<Object> continuation) {
        RangeUnit unit = kind == 1 ? RangeUnit.Day : RangeUnit.Week;
        return UnitSettings.trackedMillis(TimeRange.Companion.rangeFor(unit, Clock.getZonedDateTime()));
    }
}
