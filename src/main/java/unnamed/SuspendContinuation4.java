/*
 * Continuation object for the suspending Slicing.slice call, holding its fields and resume label
 * across suspension.
 */
package unnamed;

public final class SuspendContinuation4 extends AbstractSuspendState {
	public FlowCollector collector;
	public CallState state;
	public CallTarget target;
	public boolean flag;
	public Object result;
	public int label;

	public SuspendContinuation4(Continuation2 $completion) {
		super($completion);
	}

	@Override
	public final Object invokeSuspend(Object $result) {
		this.result = $result;
		// Setting the sign bit marks the label as a resumption before re-entering slice with this
		// continuation.
		this.label |= Integer.MIN_VALUE;
		return Slicing.slice(null, null, false, this);
	}
}
