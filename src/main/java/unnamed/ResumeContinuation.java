/*
 * Holds state for re-entering flowOwner.a. The fields keep values between entries, and q stores
 * the result, marks label and calls flowOwner.a again with this object.
 */
package unnamed;

public final class ResumeContinuation extends a00 {

    public final FlowOwner flowOwner;

    public Ref flow;
    public StateHolder stateHolder;
    public Object objForReadHolderBefore;
    public Object readHolderWithoutReadHandler;
    public Object savedValue;
    public Object result;
    public int label;

    public ResumeContinuation(final FlowOwner flowOwner, final a00 owner) {
        super(owner);
        this.flowOwner = flowOwner;
    }

    @Override
    public final Object q(final Object result) {
        this.result = result;
        // ORing in Integer.MIN_VALUE sets only the sign bit, so the low bits keep their value:
        // label 1 becomes 0x80000001.
        this.label = this.label | Integer.MIN_VALUE;
        return flowOwner.a(null, this);
    }
}
