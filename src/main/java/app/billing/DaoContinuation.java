/*
 * Continuation that resumes SummaryCacheRepository.loadSummary. invokeSuspend stores the resumed
 * result, flags label, then calls loadSummary on the owning repository again with null, 0 and
 * itself. The dayId, repository, schedule and label fields are not written anywhere in this class.
 */
package app.billing;

import app.model2.DayId;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DaoContinuation extends ContinuationImpl {
    public DayId dayId;
    public SummaryCacheRepository repository;
    public int schedule;
    public Object result;
    public int label;
    public final SummaryCacheRepository owner;

    public DaoContinuation(SummaryCacheRepository summaryCacheRepository, Continuation continuation) {
        super(continuation);
        this.owner = summaryCacheRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadSummary(null, 0, this);
    }
}
