/*
 * Runs as a two-argument coroutine body. invoke makes a fresh copy through create and runs its
 * invokeSuspend. That reads the date's summary for schedule 1 from the repository on whatever
 * thread the coroutine runs, then posts it to the main looper for callback. It finishes in one
 * pass without suspending.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import app.billing.SummaryCacheRepository;
import app.model2.DayId;
import app.model3.SumCache;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Loads the day summary (schedule 1) of date off the main thread and hands it to callback on the
 * main thread.
 */
public final class SumCacheTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SummaryCacheRepository repository;
    public final DayId date;
    public final NextValueFunction callback;
    public final byte kind;

    public SumCacheTask(SummaryCacheRepository repository, DayId date, NextValueFunction callback, Continuation completion, byte kind) {
        super(2, completion);
        this.repository = repository;
        this.date = date;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SumCacheTask(this.repository, this.date, this.callback, completion, this.kind);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SumCacheTask) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result handed in is rethrown before any work is done.
        ResultKt.throwOnFailure(result);
        SumCache summary = this.repository.getSummary(this.date, 1);
        // The callback runs later on the main thread, after this body has already returned Unit.
        new Handler(Looper.getMainLooper()).post(() -> this.callback.next(summary));
        return Unit.INSTANCE;
    }
}
