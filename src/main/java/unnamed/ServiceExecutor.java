package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs a service's jobs one at a time on a background thread. Each job is a MeasurementFutureTask,
 * so a failing job goes to the service's uncaught exception handler.
 */
public final class ServiceExecutor extends ThreadPoolExecutor {

    /** The service whose jobs run here. */
    public static class Service {
        public Thread.UncaughtExceptionHandler uncaughtExceptionHandler;
    }

    public final Service service;

    public ServiceExecutor(Service service) {
        super(1, 1, 1, TimeUnit.MINUTES, new LinkedBlockingQueue<Runnable>());
        this.service = service;
    }

    @Override
    protected <T> RunnableFuture<T> newTaskFor(Runnable runnable, T value) {
        return new MeasurementFutureTask(this, runnable, value);
    }
}
