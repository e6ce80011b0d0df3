package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.ChannelFlow;
import kotlinx.coroutines.flow.internal.ChannelFlowOperator;

public final class ChannelFlowTransform extends ChannelFlowOperator {
    public final Function3 scope;

    public ChannelFlowTransform(final Function3 function2, final Flow flow, final CoroutineContext context2, final int n, final int n2) {
        super(flow, context2, n, BufferOverflow.values()[n2]);
        this.scope = function2;
    }

    @Override
    public ChannelFlow create(final CoroutineContext context2, final int n, final BufferOverflow n2) {
        return new ChannelFlowTransform(this.scope, this.flow, context2, n, n2.ordinal());
    }

    @Override
    public Object flowCollect(final FlowCollector flowCollector, final Continuation continuation2) {
        // Copy of the coroutine runtime's transform-latest collector, whose block and job types are private to it.
        throw new UnsupportedOperationException("coroutine flow internals are not served");
        /*
        final FlowCollectBlock block = new FlowCollectBlock(this, flowCollector, null);
        final ChildJob job = new ChildJob(continuation2, continuation2.getContext());
        final Object result = ThingBuilder.startOrReturn(job, job, block);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitValue.INSTANCE;
        */
    }
}
