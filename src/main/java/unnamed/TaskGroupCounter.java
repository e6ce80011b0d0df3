/*
 * Counts how each of taskCount tasks ends and settles one completion source once all have
 * reported. h records a success, j a failure and g a cancellation, each under the shared lock
 * before the totals are checked. A failure outranks a cancellation, which outranks success.
 */
package unnamed;

import java.util.concurrent.ExecutionException;

public final class TaskGroupCounter implements jn1, fn1, an1 {
    public final Object lock;
    public final int taskCount;
    public final z14 completionSource;
    public int successCount;
    public int failureCount;
    public int cancelCount;
    public Exception lastException;
    public boolean cancelled;

    public TaskGroupCounter(int taskCount, z14 completionSource) {
        this.taskCount = taskCount;
        this.completionSource = completionSource;
        this.lock = new Object();
    }

    /**
     * Called only while holding lock. It fires only when the sum equals taskCount exactly, so the
     * source is settled once. With taskCount 3 and one success, one failure and one cancel, the
     * source fails with "1 out of 3 underlying tasks failed" and the last recorded exception as
     * cause.
     */
    public final void checkCompletion() {
        int successCount = this.successCount, failureCount = this.failureCount;
        int cancelCount = this.cancelCount;
        int successCount1 = successCount;
        int failureCount1 = failureCount;
        int cancelCount1 = cancelCount;
        if (successCount1 + failureCount1 + cancelCount1 == this.taskCount) {
            Exception lastException2 = this.lastException;
            if (lastException2 != null) {
                z14 source = this.completionSource;
                ExecutionException exception = new ExecutionException(failureCount1 + " out of " + this.taskCount + " underlying tasks failed", lastException2);
                source.l(exception);
            } else if (this.cancelled) {
                this.completionSource.n();
            } else {
                this.completionSource.m(null);
            }
        }
    }

    @Override
    public final void g() {
        synchronized (this.lock) {
            this.cancelCount++;
            this.cancelled = true;
            checkCompletion();
        }
    }

    @Override
    public final void h(Object result) {
        synchronized (this.lock) {
            this.successCount++;
            checkCompletion();
        }
    }

    @Override
    public final void j(Exception e) {
        synchronized (this.lock) {
            this.failureCount++;
            this.lastException = e;
            checkCompletion();
        }
    }
}
