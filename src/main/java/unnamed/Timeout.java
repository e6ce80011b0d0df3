/*
 * Holds the deadline and timeout for blocking operations. The deadline is an absolute
 * System.nanoTime value with a flag saying whether it is set; the timeout is a duration in
 * nanoseconds that clearTimeout resets to zero. The setters return this so calls can be chained.
 */
package unnamed;

import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

public abstract class Timeout {
    public static final NoopTimeout NONE = new NoopTimeout();
    public boolean deadlineSet;
    public long deadlineNanos;
    public long timeoutNanos;

    public Timeout clearDeadline() {
        this.deadlineSet = false;
        return this;
    }

    public Timeout clearTimeout() {
        this.timeoutNanos = 0L;
        return this;
    }

    public long deadlineNanoTime() {
        if (this.deadlineSet) {
            return this.deadlineNanos;
        }
        ComponentRuntime.illegalState("No deadline");
        return 0L;
    }

    public Timeout deadline(long j) {
        this.deadlineSet = true;
        this.deadlineNanos = j;
        return this;
    }

    public boolean hasDeadline() {
        return this.deadlineSet;
    }

    public void throwIfReached() throws InterruptedIOException {
        if (Thread.currentThread().isInterrupted()) {
            throw new InterruptedIOException("interrupted");
        }
        // Interruption is checked before the deadline. The deadline test subtracts instead of
        // comparing directly, so it still works if nanoTime wraps. A deadline equal to now already
        // counts as reached.
        if (this.deadlineSet && this.deadlineNanos - System.nanoTime() <= 0L) {
            throw new InterruptedIOException("deadline reached");
        }
    }

    /**
     * The argument is in milliseconds and is stored as nanoseconds, so 1500 becomes 1,500,000,000.
     * A negative value goes to illegalArgument and leaves the timeout unchanged.
     */
    public Timeout timeout(long j) {
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        if (j >= 0L) {
            this.timeoutNanos = timeUnit.toNanos(j);
            return this;
        }
        ComponentRuntime.illegalArgument(j, "timeout < 0: ");
        return null;
    }
}
