package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * Sizes of the shared background scheduler: one core thread per processor (at least two), a
 * minute before an idle extra thread ends.
 */
public final class SchedulerConfig {
    public static final int corePoolSize = Math.max(2, Runtime.getRuntime().availableProcessors());
    public static final int maxPoolSize = Math.max(corePoolSize, 128);
    public static final long idleWorkerKeepAliveNs = TimeUnit.SECONDS.toNanos(60L);
    public static final String schedulerName = "DefaultDispatcher";

    private SchedulerConfig() {
    }
}
