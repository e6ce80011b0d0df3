package unnamed;

/**
 * Runs the given task on the thread a NamedThreadFactory made for it.
 */
public final class TaskRunnable implements Runnable {
    public final Runnable task;
    public final byte kind;

    public TaskRunnable(Runnable task, byte kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        task.run();
    }
}
