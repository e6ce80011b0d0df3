package tasks;

import provider.ValueProvider;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs provider once, in run, on whichever thread calls it first.
 */
public final class TaskQueueImpl extends TaskQueue {
    public final ValueProvider provider;
    private final AtomicBoolean ran = new AtomicBoolean();

    public TaskQueueImpl(ValueProvider provider) {
        this.provider = provider;
    }

    @Override
    public void run() {
        if (!ran.compareAndSet(false, true)) {
            return;
        }
        Object value;
        try {
            value = provider.get();
        } catch (RuntimeException | Error e) {
            // Waiters in now() are released; the listener only ever gets a made value.
            done.countDown();
            throw e;
        }
        finish(value);
    }

    /** Runs the job on this thread, or waits for the run already under way, and returns its value. */
    public Object now() {
        run();
        try {
            done.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return result;
    }

    /** Runs the job on this thread, as now() does, so a reload that follows sees what it wrote. */
    public Object execute() {
        return now();
    }
}
