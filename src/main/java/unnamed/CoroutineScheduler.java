package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The thread pool behind DefaultDispatcher. Tasks queue once the core threads are busy; its
 * threads are daemons named after the scheduler.
 */
public final class CoroutineScheduler extends ThreadPoolExecutor {
    public CoroutineScheduler(int corePoolSize, int maxPoolSize, long idleWorkerKeepAliveNs, String schedulerName) {
        super(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, TimeUnit.NANOSECONDS, new LinkedBlockingQueue<>());
        AtomicInteger count = new AtomicInteger();
        setThreadFactory(runnable -> {
            Thread thread = new Thread(runnable, schedulerName + "-worker-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        });
    }

    /** The flags (a yield or a plain dispatch) only mattered for ordering; both run the task. */
    public static void dispatchDefault(CoroutineScheduler scheduler, Runnable runnable, int flags) {
        scheduler.execute(runnable);
    }
}
