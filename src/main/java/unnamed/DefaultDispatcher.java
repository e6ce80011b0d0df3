package unnamed;

/**
 * Shared dispatcher whose single TaskScheduler is built once, when the class loads, from
 * SchedulerConfig.
 */
public final class DefaultDispatcher extends ExecutorDispatcher {
    public TaskScheduler coroutineScheduler;
    public static final DefaultDispatcher instance;

    static {
        int corePoolSize = SchedulerConfig.corePoolSize;
        int maxPoolSize = SchedulerConfig.maxPoolSize;
        long idleWorkerKeepAliveNs = SchedulerConfig.idleWorkerKeepAliveNs;
        String schedulerName = SchedulerConfig.schedulerName;
        DefaultDispatcher defaultDispatcher = new DefaultDispatcher();
        TaskScheduler scheduler = new TaskScheduler(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName);
        defaultDispatcher.coroutineScheduler = scheduler;
        instance = defaultDispatcher;
    }

    @Override
    public final void close() {
        // The instance is shared process-wide, so closing it is always refused.
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }

    @Override
    public final void dispatch(Context2 context2, Runnable runnable) {
        // This uses the same scheduler as dispatchYield. Only the flag differs: 6 here and 2
        // there.
        TaskScheduler.dispatchDefault(this.coroutineScheduler, runnable, 6);
    }

    @Override
    public final void dispatchYield(Context2 context2, Runnable runnable) {
        TaskScheduler.dispatchDefault(this.coroutineScheduler, runnable, 2);
    }

    @Override
    public final String toString() {
        return "Dispatchers.Default";
    }
}
