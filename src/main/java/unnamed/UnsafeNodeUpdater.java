/*
 * Performs atomic field updates through sun.misc.Unsafe. The static block resolves Unsafe and five
 * field offsets once, and the methods then compare-and-set or store at those offsets. The two
 * getAndClear methods swap in a SENTINEL with a retry loop and return the value that was there
 * before.
 */
package unnamed;

import java.security.AccessController;
import java.security.PrivilegedActionException;

import sun.misc.Unsafe;

public final class UnsafeNodeUpdater extends EpochDays {

    /**
     * These are the offsets of Holder fields n, m and l and Waiter fields a and b, in that order.
     */
    public static final long waitersOffset;
    public static final long stateOffset;
    public static final long valueOffset;
    public static final long threadOffset;
    public static final long nextOffset;
    public static final Unsafe UNSAFE;

    static {
        Unsafe resolved = null;
        long waiters = 0L;
        long state = 0L;
        long value = 0L;
        long thread = 0L;
        long next = 0L;
        try {
            Unsafe unsafe;
            try {
                // getUnsafe throws SecurityException for callers not loaded by the boot class
                // loader, so the instance is then fetched through a privileged action.
                unsafe = Unsafe.getUnsafe();
            } catch (SecurityException securityException) {
                unsafe = (Unsafe) AccessController.doPrivileged(new UnsafeLookup((byte) 1));
            }
            waiters = unsafe.objectFieldOffset(Holder.class.getDeclaredField("n"));
            state = unsafe.objectFieldOffset(Holder.class.getDeclaredField("m"));
            value = unsafe.objectFieldOffset(Holder.class.getDeclaredField("l"));
            thread = unsafe.objectFieldOffset(Waiter.class.getDeclaredField("a"));
            next = unsafe.objectFieldOffset(Waiter.class.getDeclaredField("b"));
            resolved = unsafe;
        } catch (NoSuchFieldException e) {
            FirebaseDispatcher.throwRuntime(e);
        } catch (PrivilegedActionException e2) {
            CrashlyticsComponent.throwRuntimeWithCause("Could not initialize intrinsics", e2.getCause());
        }
        // Results are kept in locals until the try ends, so each static final field is assigned
        // exactly once on every path.
        waitersOffset = waiters;
        stateOffset = state;
        valueOffset = value;
        threadOffset = thread;
        nextOffset = next;
        UNSAFE = resolved;
    }

    @Override
    public final boolean compareAndSetWaiters(Holder holder, Waiter waiter, Waiter waiter2) {
        return CoreUtils.compareAndSetObject(UNSAFE, holder, waitersOffset, waiter, waiter2);
    }

    @Override
    public final State getAndClearState(Node node) {
        // Reads m and returns it at once if it is already SENTINEL. Otherwise it tries to swap in
        // SENTINEL and rereads after a lost race. The value returned is the one replaced.
        State cleared = State.SENTINEL;
        State state;
        do {
            state = node.m;
            if (cleared == state) {
                return state;
            }
        } while (!compareAndSetState(node, state, cleared));
        return state;
    }

    @Override
    public final Waiter getAndClearWaiters(Node node) {
        Waiter waiter;
        // Runs the same loop on n with Waiter.SENTINEL; a node already cleared returns SENTINEL
        // without a write.
        Waiter waiter2 = Waiter.SENTINEL;
        do {
            waiter = node.n;
            if (waiter2 == waiter) {
                return waiter;
            }
        } while (!compareAndSetWaiters(node, waiter, waiter2));
        return waiter;
    }

    @Override
    public final void setNext(Waiter waiter, Waiter waiter2) {
        // This is a plain store at the offset, without the ordering that a compare-and-set gives.
        UNSAFE.putObject(waiter, nextOffset, waiter2);
    }

    @Override
    public final void setThread(Waiter waiter, Thread thread) {
        UNSAFE.putObject(waiter, threadOffset, thread);
    }

    @Override
    public final boolean compareAndSetState(Node node, State state, State state2) {
        return CoreUtils.compareAndSetObject(UNSAFE, node, stateOffset, state, state2);
    }

    @Override
    public final boolean compareAndSetValue(Holder holder, Object obj, Object obj2) {
        return CoreUtils.compareAndSetObject(UNSAFE, holder, valueOffset, obj, obj2);
    }

}
