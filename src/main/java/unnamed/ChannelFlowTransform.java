package unnamed;

public final class ChannelFlowTransform extends FlowOperatorBase {
    public final SuspendFunction2 scope;

    public ChannelFlowTransform(final SuspendFunction2 function2, final Flow flow, final Context2 context2, final int n, final int n2) {
        super(n, n2, context2, flow);
        this.scope = function2;
    }

    @Override
    public ChannelFlowBase create(final Context2 context2, final int n, final int n2) {
        return new ChannelFlowTransform(this.scope, this.flow, context2, n, n2);
    }

    @Override
    public Object collect(final FlowCollector flowCollector, final Continuation2 continuation2) {
        final FlowCollectBlock block = new FlowCollectBlock(this, flowCollector, null);
        final ChildJob job = new ChildJob(continuation2, continuation2.getContext());
        final Object result = ThingBuilder.startOrReturn(job, job, block);
        if (result == SuspendMarker.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitValue.INSTANCE;
    }
}
