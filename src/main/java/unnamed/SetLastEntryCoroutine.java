/*
 * Reads today's one-day summary from the totals service and puts its running balance on the home
 * model's compensation card as a fixed elapsed time, then tells the card's observers. create
 * copies the model and kind into a fresh block for each launch, and invoke runs that copy straight
 * through invokeSuspend, which has no suspension point.
 */
package unnamed;

import app.model2.DayId;
import app.model2.FixedElapsedTime;
import app.model3.SumCache;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Launched by HomeViewModel.setLastEntry2: shows today's running balance on the compensation card
 * as a fixed value that does not tick.
 */
public final class SetLastEntryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeViewModel model;
    public final byte kind;

    public SetLastEntryCoroutine(HomeViewModel model, Continuation completion, byte kind) {
        super(2, completion);
        this.model = model;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SetLastEntryCoroutine(this.model, completion, this.kind);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SetLastEntryCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown here, before the totals are read or the card is touched.
        ResultKt.throwOnFailure(result);
        SumCache summary = ServiceLocator.totals().getSummary(new DayId(CalendarFactory.nowCalendar()), 1);
        // A FixedElapsedTime does not advance, so the card keeps this balance until the block runs
        // again.
        this.model.compensationCard.tertiary = new FixedElapsedTime(summary.runningBalance);
        // Observers of property 13 rebind from the new tertiary value.
        this.model.compensationCard.notifyPropertyChanged(13);
        return Unit.INSTANCE;
    }
}
