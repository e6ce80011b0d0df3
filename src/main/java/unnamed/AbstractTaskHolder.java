package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.CompletedContinuation;

import sun.misc.Unsafe;

public abstract class AbstractTaskHolder extends BaseContinuationImpl {
    public final CoroutineContext contextC;
    public transient Continuation pendingValue;

    public AbstractTaskHolder(Continuation continuation) {
        // A null continuation leaves the context null. getContext then throws.
        this(continuation, continuation != null ? continuation.getContext() : null);
    }

    public AbstractTaskHolder(Continuation continuation, CoroutineContext context) {
        super(continuation);
        this.contextC = context;
    }

    @Override
    public CoroutineContext getContext() {
        CoroutineContext context = this.contextC;
        // Acts as a null check. An unset context throws NullPointerException here.
        context.getClass();
        return context;
    }

    @Override
    public final void releaseIntercepted() {
        Continuation intercepted = this.pendingValue;
        // Nothing needs detaching when no continuation is pending or the pending one is this
        // object.
        if (intercepted != null && intercepted != this) {
            CoroutineContext.Element element = getContext().get(ContinuationInterceptor.Key);
            element.getClass();
            ContinuationInterceptor interceptor = (ContinuationInterceptor) element;
            interceptor.releaseInterceptedContinuation(intercepted);
            /* What the runtime's interceptor does on release, copied from its private internals:
            InterceptedContinuation target = (InterceptedContinuation) intercepted;
            Unsafe unsafe;
            long offset;
            // spin until the slot no longer holds the claimed marker
            do {
                unsafe = UnsafeAccess.UNSAFE;
                offset = InterceptedContinuation.STATE_OFFSET;
            } while (unsafe.getObjectVolatile(target, offset) == Symbols.CLAIMED);
            Object state = unsafe.getObjectVolatile(target, offset);
            CancellableTask task;
            if (state instanceof CancellableTask) {
                task = (CancellableTask) state;
            } else {
                task = null;
            }
            if (task != null) {
                task.detach();
            }
            */
        }
        // Reset on every call, whether or not anything was pending.
        this.pendingValue = CompletedContinuation.INSTANCE;
    }
}
