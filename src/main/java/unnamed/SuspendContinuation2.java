package unnamed;

public final class SuspendContinuation2 extends AbstractSuspendState {
	public final SessionInitiator invoker;
	public SessionInitiator caller;
	public SessionParams state;
	public Object result;
	public int label;

	public SuspendContinuation2(SessionInitiator caller, AbstractSuspendState completion) {
		super(completion);
		this.invoker = caller;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Mark the continuation as resumed before calling back into the suspending function
		this.label |= 1 << 31;
		return this.invoker.collectAndSendSession(null,this);
	}
}
