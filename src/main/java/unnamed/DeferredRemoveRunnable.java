/*
 * Runs when a work timer fires. Under the owner's lock it removes this work id's timer and, if a
 * timeout entry is still registered, runs a timeout task on that entry's executor. When the timer
 * was already removed, no task is scheduled.
 */
package unnamed;

import java.util.Objects;

public final class DeferredRemoveRunnable implements Runnable {
	public final WorkTimer owner;
	public final WorkGenerationalId workId;

	public DeferredRemoveRunnable(WorkTimer owner, WorkGenerationalId workId) {
		this.owner = owner;
		this.workId = workId;
	}

	@Override
	public final void run() {
		synchronized (owner.lock) {
			DeferredRemoveRunnable canceled = (DeferredRemoveRunnable) owner.runningTimers.remove(workId);
			if (canceled != null) {
				TimeoutHolder timeout = (TimeoutHolder) owner.timeouts.remove(workId);
				if (timeout != null) {
					CoroutineKeys logger = CoroutineKeys.getLogger();
					Objects.toString(workId);
					logger.getClass();
					timeout.executor.execute(new TimeoutTask(timeout, (byte) 0));
				}
			} else {
				CoroutineKeys logger = CoroutineKeys.getLogger();
				workId.toString();
				logger.getClass();
			}
		}
	}
}
