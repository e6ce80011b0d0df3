/*
 * Wraps work in a FutureTask whose completion handling depends on kind. Kind 0 runs a
 * WorkerCallable for a BackgroundTask and, when it finishes, posts its result to the task unless
 * the task's taskInvoked flag is already set. Kind 1 runs a Runnable for a ServiceExecutor and
 * reports failures to the owning service's uncaught-exception handler before recording them as
 * usual. FutureTask calls done once after completion or cancellation, and calls setException when
 * the work throws.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MeasurementFutureTask extends FutureTask {
    /**
     * 0 for the BackgroundTask constructor and 1 for the ServiceExecutor constructor; it decides
     * the branch taken in done and setException.
     */
    public final byte kind;
    public final Object owner;

    public MeasurementFutureTask(BackgroundTask task, WorkerCallable callable) {
        super(callable);
        this.kind = 0;
        this.owner = task;
    }

    public MeasurementFutureTask(ServiceExecutor executor, Runnable runnable, Object result) {
        super(runnable, result);
        this.kind = 1;
        this.owner = executor;
    }

    @Override
    public final void done() {
        switch (this.kind) {
            case 0: {
                BackgroundTask task = (BackgroundTask)this.owner;
                AtomicBoolean taskInvoked = task.taskInvoked;
                try {
                    // get does not block here, because done runs only after the task has completed
                    // or been cancelled.
                    Object obj = this.get();
                    // The taskInvoked check keeps the result from being posted again when the task
                    // has already been handled.
                    if (!taskInvoked.get()) {
                        task.postResult(obj);
                    }
                }
                catch (InterruptedException ex) {
                    // interrupted while waiting: no result is posted
                }
                catch (ExecutionException ex) {
                    // The cause is unwrapped from the ExecutionException, so the rethrown runtime
                    // error carries the worker's own exception.
                    CrashlyticsComponent.throwRuntimeWithCause("An error occurred while executing doInBackground()", ex.getCause());
                }
                catch (CancellationException ex) {
                    // A cancelled task still posts null, so the task receives a result even
                    // without a value.
                    if (!taskInvoked.get()) {
                        task.postResult(null);
                    }
                }
                catch (Throwable ex) {
                    CrashlyticsComponent.throwRuntimeWithCause("An error occurred while executing doInBackground()", ex);
                }
                return;
            }
            default: {
                super.done();
                return;
            }
        }
    }

    @Override
    public final void setException(Throwable throwable) {
        switch (this.kind) {
            case 1: {
                // Failures go to the uncaught-exception handler set on the executor's service, if
                // there is one.
                Thread.UncaughtExceptionHandler uncaughtExceptionHandler = ((ServiceExecutor)this.owner).service.uncaughtExceptionHandler;
                if (uncaughtExceptionHandler != null) {
                    uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), throwable);
                } else if (Log.isLoggable("GAv4", 6)) {
                    "MeasurementExecutor: job failed with ".concat(String.valueOf(throwable));
                }
                // Still recorded on the future, so get throws ExecutionException for this job.
                super.setException(throwable);
                return;
            }
            default: {
                super.setException(throwable);
                return;
            }
        }
    }
}
