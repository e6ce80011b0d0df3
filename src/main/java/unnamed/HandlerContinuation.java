package unnamed;

public final class HandlerContinuation extends BaseContinuation
{
    public SuspendingHandler target;
    public ValueCollector collector;
    public Object result;
    public int stateBits;
    public final SuspendingHandler owner;


    public HandlerContinuation(SuspendingHandler owner, BaseContinuation completion)
    {
        super(completion);
        this.owner = owner;
    }


    @Override
    public final Object proceed(Object value)
    {
        this.result = value;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.run(this);
    }
}
