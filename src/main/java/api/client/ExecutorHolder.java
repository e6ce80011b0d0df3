/*
 * Shared background pool of at most two threads, created once when the class loads.
 */
package api.client;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import concurrent.ThreadFactory;

public abstract class ExecutorHolder {
    public static final ExecutorService executor;

    static {
        ThreadFactory threadFactory = new ThreadFactory();
        // Core and maximum sizes are both 2 with an unbounded queue, so extra tasks wait instead
        // of spawning threads; core timeout lets idle threads exit after 60 seconds.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(2, 2, 60, TimeUnit
                .SECONDS, new LinkedBlockingQueue(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        // Wrapping hides the ThreadPoolExecutor so callers cannot retune it.
        executor = Executors.unconfigurableExecutorService(threadPoolExecutor);
    }
}
