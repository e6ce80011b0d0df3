/*
 * Holds the suspended state of a collect call on a StateFlowImpl. On resumption, invokeSuspend
 * stores the incoming result, sets the top bit of state, re-enters owner.collect with this object
 * as its continuation, and reports suspension to the caller.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.AbstractSharedFlowSlot;

public final class FlowContinuation extends AbstractSuspendState {
    public Object result;
    public int state;
    public final StateFlowImpl owner;
    public AbstractSharedFlowSlot nextCall;
    public Object savedState;
    public Job handler;
    public StateFlowImpl parentCall;
    public FlowCollector context3;

    public FlowContinuation(StateFlowImpl stateFlowImpl, Continuation continuation) {
        super(continuation);
        this.owner = stateFlowImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit and keeps the lower bits, so a state
        // of 1 becomes 0x80000001.
        this.state |= Integer.MIN_VALUE;
        owner.collect(null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
