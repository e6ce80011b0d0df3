package unnamed;

import java.util.concurrent.Callable;

/**
 * The work of a BackgroundTask run through a MeasurementFutureTask: marks the task as invoked,
 * then runs it, which posts its result.
 */
public final class WorkerCallable implements Callable {
    public final BackgroundTask task;

    public WorkerCallable(BackgroundTask task) {
        this.task = task;
    }

    @Override
    public final Object call() {
        task.taskInvoked.set(true);
        task.run();
        return task.result;
    }
}
