package unnamed;

/**
 * A task waiting in a SequentialExecutor's queue; running it runs the task.
 */
public final class QueuedTask implements Runnable {
    public final Runnable task;
    public final byte kind;

    public QueuedTask(Runnable task, byte kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        task.run();
    }

    @Override
    public String toString() {
        return task.toString();
    }
}
