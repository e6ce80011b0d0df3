/*
 * Stops one work run on the processor's WorkProcessor. A foreground stop drops the worker for the
 * id outright; a normal stop acts only when an enqueued worker exists and this token is in the
 * id's run set. Map changes happen under the WorkProcessor lock, and the worker is interrupted
 * after the lock is released.
 */
package unnamed;

import java.util.Set;

public final class StopWorkRunnable implements Runnable {
    public final Processor processor;
    public final DelegateHolder workGenerationId;
    public final boolean isForeground;

    static {
        Log2.setTag("StopWorkRunnable");
    }

    public StopWorkRunnable(Processor processor, DelegateHolder workGenerationId, boolean isForeground) {
        this.processor = processor;
        this.workGenerationId = workGenerationId;
        this.isForeground = isForeground;
    }

    @Override
    public final void run() {
        boolean isForeground = this.isForeground;
        Processor processor = this.processor;
        stop: {
            if (isForeground) {
                WorkProcessor workProcessor = processor.workProcessor;
                DelegateHolder token = this.workGenerationId;
                String workSpecId = token.id.workSpecId;
                WorkerWrapper wrapper;
                synchronized (workProcessor.lock) {
                    Log2.get().getClass();
                    // The worker is removed whether or not it exists; the run records go only when
                    // one was found.
                    wrapper = (WorkerWrapper) workProcessor.foregroundWorkers.remove(workSpecId);
                    if (wrapper != null) {
                        workProcessor.workRuns.remove(workSpecId);
                    }
                }
                WorkProcessor.interrupt(wrapper);
            } else {
                WorkProcessor workProcessor = processor.workProcessor;
                DelegateHolder token = this.workGenerationId;
                String workSpecId = token.id.workSpecId;
                WorkerWrapper wrapper;
                synchronized (workProcessor.lock) {
                    // get, not remove, so nothing changes when the checks below fail.
                    wrapper = (WorkerWrapper) workProcessor.enqueuedWorkers.get(workSpecId);
                    if (wrapper == null) {
                        Log2.get().getClass();
                        break stop;
                    }
                    Set runs = (Set) workProcessor.workRuns.get(workSpecId);
                    // A token absent from the id's run set leaves the current worker running.
                    if (runs == null || !runs.contains(token)) {
                        break stop;
                    }
                    Log2.get().getClass();
                    workProcessor.enqueuedWorkers.remove(workSpecId);
                    workProcessor.workRuns.remove(workSpecId);
                }
                WorkProcessor.interrupt(wrapper);
            }
        }
        Log2.get().getClass();
    }
}
