/*
 * Continuation state for SuspendingHandler. Its fields keep the handler, the flow collector and
 * the resumed result between suspensions. Each resume stores the value, sets the top bit of
 * stateBits and re-enters owner.run with this same object.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class HandlerContinuation extends AbstractTaskHolder
{
    public SuspendingHandler target;
    public FlowCollector collector;
    public Object result;
    public int stateBits;
    public final SuspendingHandler owner;


    public HandlerContinuation(SuspendingHandler owner, Continuation completion)
    {
        super(completion);
        this.owner = owner;
    }


    @Override
    public final Object invokeSuspend(Object value)
    {
        this.result = value;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.run(this);
    }
}
