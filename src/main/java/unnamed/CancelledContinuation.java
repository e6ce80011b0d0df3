/*
 * Marks a coroutine continuation as cancelled by carrying its cause as a CompletedExceptionally
 * result. It also holds a volatile _resumed flag whose field offset is looked up once, so the flag
 * can be updated atomically through UnsafeAccess.UNSAFE.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CompletedExceptionally;

public final class CancelledContinuation extends CompletedExceptionally
{
    public static final long RESUMED_OFFSET;
    private volatile int _resumed = 0;
    
    static {
        try {
            // Offset of _resumed, used for atomic updates of the field.
            RESUMED_OFFSET = UnsafeAccess.UNSAFE.objectFieldOffset(CancelledContinuation.class.getDeclaredField("_resumed"));
        }
        catch (Throwable thrown) {
            // rethrow never returns, so the throw only ends the block; the original Throwable
            // reaches the class initialiser unwrapped.
            throw rethrow(thrown);
        }
    }
    
    /**
     * With a null cause, a CancellationException naming the continuation is stored instead, so the
     * stored exception is never null.
     */
    public CancelledContinuation(final Continuation offsetListener, final Throwable cause, final boolean handled) {
        super(cause == null ? new CancellationException("Continuation " + offsetListener + " was cancelled normally") : cause, handled);
    }
    
    /**
     * Throws any Throwable, checked or not, without declaring it, because the unchecked cast to T
     * is erased at run time.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
