package unnamed;

import kotlin.coroutines.Continuation;

/** A suspending handler; the continuation state objects re-enter it when resumed. */
public interface SuspendingHandler {
    Object handle(Object first, Object second, Continuation continuation);

    /** The suspending call without arguments; HandlerContinuation re-enters it. */
    Object run(Continuation continuation);
}
