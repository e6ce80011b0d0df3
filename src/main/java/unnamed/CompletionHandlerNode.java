package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A handler told of a job's completion cause. It is also a function of the cause, so it can be
 * handed on wherever a (Throwable) -> Unit callback is expected; invoke passes the cause to handle.
 */
public abstract class CompletionHandlerNode implements Function1 {
    public abstract void handle(Throwable cause);
}
