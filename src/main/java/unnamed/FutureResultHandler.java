/*
 * Cancels the owning OffsetListener when completion arrives. For a reusable owner, it first
 * updates the delegate DispatchedCall's state field with lock-free compare-and-swap. A state equal
 * to the claimed marker receives the cancellation cause, and the handler stops there. Any other
 * state that is not a Throwable is cleared to null before cancelling. After that step it calls
 * cancel with the cause and detaches an owner that is not reusable.
 */
package unnamed;

import sun.misc.Unsafe;

public final class FutureResultHandler extends ResultHandlerBase
{
    public final OffsetListener owner;


    public FutureResultHandler(OffsetListener owner)
    {
        this.owner = owner;
    }


    @Override
    public final Object invoke(Object t)
    {
        // The argument is cast to Throwable, so callers must pass a Throwable or null.
        this.complete((Throwable) t);
        return UnitValue.INSTANCE;
    }


    @Override
    public final void complete(Throwable t)
    {
        ParentTask parent = this.getParent();
        OffsetListener owner = this.owner;
        Throwable throwable = owner.getCancellationCause(parent);
        if (owner.isReusable()) {
            DispatchedCall call = (DispatchedCall) owner.delegate;
            long offset = DispatchedCall.STATE_OFFSET;
            // Hands the cause over while the call is claimed, or clears a pending state.
            retry: while (true) {
                Object state = UnsafeHolder.UNSAFE.getObjectVolatile(call, offset);
                MarkerToken claimed = DelayUtils.CLAIMED;
                if (NullSafe.areEqual(state, claimed)) {
                    Unsafe unsafe;
                    do {
                        unsafe = UnsafeHolder.UNSAFE;
                        if (unsafe.compareAndSwapObject(call, DispatchedCall.STATE_OFFSET, claimed, throwable)) {
                            return;
                        }
                    } while (unsafe.getObjectVolatile(call, offset) == claimed);
                    continue;
                }
                if (state instanceof Throwable) {
                    // A Throwable already stored is left in place, and neither cancel nor detach
                    // runs.
                    return;
                }
                Unsafe unsafe;
                do {
                    unsafe = UnsafeHolder.UNSAFE;
                    if (unsafe.compareAndSwapObject(call, DispatchedCall.STATE_OFFSET, state, null)) {
                        break retry;
                    }
                } while (unsafe.getObjectVolatile(call, offset) == state);
            }
        }
        owner.cancel(throwable);
        if (!owner.isReusable()) {
            owner.detachIfNotReusable();
        }
    }
}
