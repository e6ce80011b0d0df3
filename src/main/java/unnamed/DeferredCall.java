package unnamed;

/** A {@link ScheduledTask} that passes its item to a {@link ContinuationCallback} when run. */
public final class DeferredCall extends ScheduledTask {

    public final QueueItem item;
    public final ContinuationCallback dispatcher;

    /**
     * delta becomes the task's delay and index starts at -1; neither is validated.
     */
    public DeferredCall(QueueItem item, long delta, ContinuationCallback dispatcher) {
        super();

        this.item = item;

        this.delay = delta;
        this.index = -1;
        this.dispatcher = dispatcher;
    }

    @Override
    public final void run() {
        // Runs on the calling thread and applies no delay itself.
        dispatcher.dispatch(item);
    }

    @Override
    public final String toString() {
        // The dispatcher's string form is appended directly after the base task description.
        return new StringBuilder(super.toString()).append(dispatcher).toString();
    }
}
