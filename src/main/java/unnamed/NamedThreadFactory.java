package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Mode 0 names threads with the prefix plus a counter, e.g. "worker-0", "worker-1"; mode 1 gives
 * every thread the bare prefix.
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final byte mMode;
    // Name counter in mode 0, delegate thread factory otherwise.
    public final Object mCounter;
    public final String mNamePrefix;

    public NamedThreadFactory(String prefix) {
        this.mMode = 1;
        this.mCounter = Executors.defaultThreadFactory();
        this.mNamePrefix = prefix;
    }

    /**
     * Factories sharing one AtomicLong never hand out the same number twice.
     */
    public NamedThreadFactory(String prefix, AtomicLong atomicLong) {
        this.mMode = 0;
        this.mNamePrefix = prefix;
        this.mCounter = atomicLong;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.mMode) {
            case 0: {
                Thread newThread = Executors.defaultThreadFactory().newThread(new WrappedRunnable(runnable));
                newThread.setName(new StringBuilder(this.mNamePrefix).append(((AtomicLong) this.mCounter).getAndIncrement()).toString());
                return newThread;
            }
            default: {
                Thread newThread = ((ThreadFactory) this.mCounter).newThread(new TaskRunnable(runnable, (byte) 2));
                newThread.setName(this.mNamePrefix);
                return newThread;
            }
        }
    }
}
