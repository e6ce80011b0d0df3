package app.model;

import android.os.Handler;
import android.os.Looper;

import app.calendar2.RangeUnit;
import app.calendar2.TimeRange;
import app.di.AppContainer;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import java.time.ZonedDateTime;
import java.util.List;

/**
 * The week chart's load, run off the main thread: it reads the time entries of the week that
 * contains now, then builds the chart from them (DayChartUpdate) on the main thread.
 */
public final class DayChartLoad implements Function2<Object, Continuation<? super Unit>, Object> {
    public final ZonedDateTime now;
    public final DayChartPresenter presenter;

    public DayChartLoad(ZonedDateTime now, DayChartPresenter presenter, Continuation<?> completion) {
        this.now = now;
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Unit> continuation) {
        final TimeRange week = TimeRange.Companion.rangeFor(RangeUnit.Week, now);
        final List entries = AppContainer.getTimeEntryRepo().getEntriesInRange(week);
        new Handler(Looper.getMainLooper()).post(() -> new DayChartUpdate(presenter, entries, now, null).invokeSuspend(Unit.INSTANCE));
        return Unit.INSTANCE;
    }
}
