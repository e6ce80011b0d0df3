/*
 * Suspend lambda that applies one balance adjustment to a cached daily summary and hands the
 * rebuilt summary to the updater callback. invokeSuspend takes the new running balance from the
 * adjustment's type, copies every other summary field unchanged and calls updater once. create and
 * invoke make a fresh instance with the same captured values for each run.
 */
package app.billing;

import app.model2.DayId;
import app.model3.BalanceAdjustment;
import app.model3.SumCache;
import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class AdjustmentApplier extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 updater;
    public final SumCache current;
    public final BalanceAdjustment adjustment;

    public AdjustmentApplier(Function1 updater, SumCache current, BalanceAdjustment adjustment, Continuation completion) {
        super(2, completion);
        this.updater = updater;
        this.current = current;
        this.adjustment = adjustment;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new AdjustmentApplier(this.updater, this.current, this.adjustment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AdjustmentApplier) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        long total = this.current.runningBalance;
        long f;
        // Type ordinal 0 replaces the running balance with the adjustment value, and ordinal 1
        // adds the value to it: a balance of 100 and a value of 30 give 30 or 130. Any other
        // ordinal throws NoWhenBranchMatchedException before the updater is called.
        switch (this.adjustment.type.ordinal()) {
            case 0:
                f = this.adjustment.value;
                break;
            case 1:
                f = total + this.adjustment.value;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        DayId dayId = this.current.dayId;
        int schedule = this.current.schedule;
        long count = this.current.totalWorkTime;
        long valueOf = this.current.expectedWorkTime;
        long j = this.current.lastChanged;
        this.current.getClass();
        Intrinsics.checkNotNullParameter(dayId, "dayId");
        SumCache sumCache = new SumCache(dayId, schedule, count, valueOf, f, j);
        this.updater.invoke(sumCache);
        return Unit.INSTANCE;
    }
}
