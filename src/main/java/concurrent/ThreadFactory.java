package concurrent;

/**
 * Makes the worker threads of the shared executor.
 */
public final class ThreadFactory implements java.util.concurrent.ThreadFactory {
    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable);
    }
}
