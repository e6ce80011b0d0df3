/*
 * Routes coroutine work onto one CoroutineScheduler that the static initializer builds from the
 * SchedulerConfig pool sizes, keep-alive and name. The singleton instance is published only after
 * its scheduler has been assigned. Both dispatch paths hand the runnable to
 * CoroutineScheduler.dispatchDefault and differ only in the int flag they pass, and the same
 * scheduler also serves as the Executor.
 */
package unnamed;

import java.util.concurrent.Executor;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;

/**
 * Shared dispatcher whose single CoroutineScheduler is built once, when the class loads, from
 * SchedulerConfig.
 */
public final class DefaultDispatcher extends ExecutorCoroutineDispatcher {
    /**
     * Non-final, but assigned once in the static block before instance is published; every method
     * below dereferences it.
     */
    public CoroutineScheduler coroutineScheduler;
    public static final DefaultDispatcher instance;

    static {
        int corePoolSize = SchedulerConfig.corePoolSize;
        int maxPoolSize = SchedulerConfig.maxPoolSize;
        long idleWorkerKeepAliveNs = SchedulerConfig.idleWorkerKeepAliveNs;
        String schedulerName = SchedulerConfig.schedulerName;
        DefaultDispatcher defaultDispatcher = new DefaultDispatcher();
        CoroutineScheduler scheduler = new CoroutineScheduler(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName);
        defaultDispatcher.coroutineScheduler = scheduler;
        instance = defaultDispatcher;
    }

    @Override
    public final void close() {
        // Closing is refused because instance is a process-wide static shared by all callers.
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }

    @Override
    public final void dispatch(CoroutineContext context2, Runnable runnable) {
        CoroutineScheduler.dispatchDefault(this.coroutineScheduler, runnable, 6);
    }

    @Override
    public final void dispatchYield(CoroutineContext context2, Runnable runnable) {
        CoroutineScheduler.dispatchDefault(this.coroutineScheduler, runnable, 2);
    }

    @Override
    public final Executor getExecutor() {
        return this.coroutineScheduler;
    }

    @Override
    public final String toString() {
        return "Dispatchers.Default";
    }
}
