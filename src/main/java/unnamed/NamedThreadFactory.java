/*
 * Produces threads for executors, naming them by the mode fixed at construction. mMode picks the
 * branch in newThread: mCounter and mNamePrefix serve modes 0 and 1, while state and kind serve
 * mode 2 through newKindThread. Counters advance with getAndIncrement, so names stay distinct when
 * threads are created concurrently.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Mode 0 names threads with the prefix plus a counter, e.g. "worker-0", "worker-1"; mode 1 gives
 * every thread the bare prefix. Mode 2 comes from the byte constructor and names by kind.
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final byte mMode;
    // Name counter in mode 0, delegate thread factory otherwise.
    public final Object mCounter;
    public final String mNamePrefix;
    public final Object state;
    public final byte kind;

    public NamedThreadFactory(String prefix) {
        this.state = null;
        this.kind = 0;
        this.mMode = 1;
        this.mCounter = Executors.defaultThreadFactory();
        this.mNamePrefix = prefix;
    }

    /**
     * The counter comes from the caller, so factories sharing one AtomicLong draw from a single
     * sequence starting at its current value.
     */
    public NamedThreadFactory(String prefix, AtomicLong atomicLong) {
        this.state = null;
        this.kind = 0;
        this.mMode = 0;
        this.mNamePrefix = prefix;
        this.mCounter = atomicLong;
    }

    public NamedThreadFactory(byte kind) {
        this.mMode = 2;
        this.mCounter = null;
        this.mNamePrefix = null;
        this.kind = kind;
        switch (kind) {
        case 1:
            // Kind 1 starts counting at 1, so the first name is "ModernAsyncTask #1"; the other
            // counting kinds start at 0, as in "arch_disk_io_0".
            state = new AtomicInteger(1);
            return;
        case 2:
            state = Executors.defaultThreadFactory();
            return;
        default:
            state = new AtomicInteger(0);
            return;
        }
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.mMode) {
            case 2:
                return newKindThread(runnable);
            case 0: {
                // A new default factory is used for each thread, and the name it assigns is then
                // overwritten.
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

    private Thread newKindThread(Runnable r) {
        switch (kind) {
        // Covers kind 0 and any unlisted kind, creating a plain Thread.
        default:
            Thread thread = new Thread(r);
            thread.setName("arch_disk_io_"
                + ((AtomicInteger)state).getAndIncrement());
            return thread;
        case 1:
            return new Thread(
                r,
                "ModernAsyncTask #"
                    + ((AtomicInteger)state).getAndIncrement());
        case 2:
            // Kind 2 threads come from the default factory and all share the same fixed name.
            Thread res = ((ThreadFactory)state).newThread(r);
            res.setName("ScionFrontendApi");
            return res;
        }
    }
}
