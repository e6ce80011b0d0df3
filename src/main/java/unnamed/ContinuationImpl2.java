/*
 * Continuation state for one suspending call of owner: resuming stores the result and re-enters
 * owner.handle with this object.
 */
package unnamed;

public final class ContinuationImpl2 extends BaseContinuation {

    public Object result;
    public final SuspendHandler owner;
    public int bits;
    public CoroutineFrame frame;
    public SuspendHandler label;
    public Object resultValue;

    public ContinuationImpl2(SuspendHandler owner, BaseContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object resumeStep(Object result) {
        this.resultValue = result;
        // Sets the sign bit of bits before re-entry and keeps its other bits.
        this.bits |= Integer.MIN_VALUE;
        return this.owner.handle(null, this);
    }
}
