/*
 * Deferred task that, when called, casts the owner's notifier to ForegroundNotifier and schedules
 * the held request at the next index (index + 1) with a false flag. It returns null.
 */
package unnamed;

public final class BoundTaskCallable implements GuardedTask
{
	public final EventStoreConfig owner;
	public final TransportRequest state;
	public final int index;

	public BoundTaskCallable(EventStoreConfig owner, TransportRequest state, int index)
	{
		this.owner = owner;
		this.state = state;
		this.index = index;
	}

	@Override
	public final Object call()
	{
		EventStoreConfig config = owner;
		((ForegroundNotifier) config.notifier)
		.schedule(state, index + 1, false);
		return null;
	}
}
