/*
 * A singly linked node that pairs a runnable with the executor to run it on. next chains nodes
 * together, and EMPTY holds neither a runnable nor an executor.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorCallbackNode {
    public static final ExecutorCallbackNode EMPTY = new ExecutorCallbackNode(null, null);
    public ExecutorCallbackNode next;
    public final Runnable runnable;
    public final Executor executor;

    public ExecutorCallbackNode(Runnable runnable, Executor executor) {
        this.runnable = runnable;
        this.executor = executor;
    }
}
