package unnamed;

public final class FlowContinuation extends AbstractSuspendState {
    public Object result;
    public int state;
    public final StateFlowImpl owner;
    public CallHandle nextCall;
    public Object savedState;
    public ChildHandle handler;
    public StateFlowImpl parentCall;
    public FlowCollector context3;

    public FlowContinuation(StateFlowImpl stateFlowImpl, Continuation continuation) {
        super(continuation);
        this.owner = stateFlowImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        owner.collect(null, this);
        return SuspendMarker.COROUTINE_SUSPENDED;
    }
}
