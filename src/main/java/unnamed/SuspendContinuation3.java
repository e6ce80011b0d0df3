/*
 * Continuation that stores a resumed result and calls PurchasedRepo.acknowledgePurchase again with
 * null and itself.
 */
package unnamed;

public final class SuspendContinuation3 extends AbstractTaskHolder
{
	public Object result;
	public final PurchasedRepo stateMachine;
	public int label;
	
	public
	SuspendContinuation3(PurchasedRepo repo, AbstractTaskHolder continuation)
	{
		super(continuation);
		stateMachine = repo;
	}
	
	@Override
	public final Object invokeSuspend(Object param1)
	{
		this.result = param1;
		// Setting the top bit of label lets the resumed call recognise this continuation as
		// resuming.
		label |= Integer.MIN_VALUE;
		return stateMachine.acknowledgePurchase( null, this);
	}
}
