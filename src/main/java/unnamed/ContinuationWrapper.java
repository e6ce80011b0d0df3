package unnamed;

/**
 * Continuation state for a suspending call to {@link SuspendingHandler#handle}.
 */
public final class ContinuationWrapper extends AbstractSuspendState {
    public SuspendingHandler nextState;

    public Object arg;
    public Object arg2;
    public Object input;
    public int flags;
    public final SuspendingHandler target;

    public ContinuationWrapper(SuspendingHandler target, AbstractSuspendState completion) {
        super(completion);
        this.target = target;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        // The input is stored on this state before re-entering, so target reads it from here.
        this.input = input;
        // Marks this call as a resumption
        this.flags |= 0x80000000;
        // Both leading arguments are null; the resumed call works from this state object.
        return target.handle(null, null, this);
    }
}
