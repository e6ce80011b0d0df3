/*
 * A Future that also accepts a listener paired with an executor.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ListenableExecutor extends Future {

	void addListener(Runnable block, Executor executor);
}
