/*
 * A Future whose execute method takes a command together with the executor to run it on.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ExecutingFuture extends Future {

    void execute(Runnable command, Executor executor);
}
