package unnamed;

import kotlin.coroutines.Continuation;

/** A suspending function of two arguments; SuspendContinuation re-enters it when resumed. */
public interface SuspendBody {
    Object invoke(Object first, Object second, Continuation continuation);
}
