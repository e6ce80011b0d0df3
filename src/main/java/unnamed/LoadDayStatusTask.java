package unnamed;

import android.os.Handler;
import android.os.Looper;

import app.billing.SummaryCacheRepository;
import app.model2.DayId;
import app.model3.SumCache;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine block that loads one day's summary (worked and expected time, schedule 1) off the
 * main thread and hands it to the receiver on the main thread.
 */
public final class LoadDayStatusTask implements Function2<Object, Continuation<? super Unit>, Object> {
    public final SummaryCacheRepository store;
    public final DayId date;
    public final NextValueFunction receiver;

    public LoadDayStatusTask(SummaryCacheRepository store, DayId date, NextValueFunction receiver, Continuation<?> completion, byte kind) {
        this.store = store;
        this.date = date;
        this.receiver = receiver;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Unit> continuation) {
        final SumCache summary = store.getSummary(date, 1);
        new Handler(Looper.getMainLooper()).post(() -> receiver.next(summary));
        return Unit.INSTANCE;
    }
}
