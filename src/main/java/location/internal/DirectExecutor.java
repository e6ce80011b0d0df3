package location.internal;

import java.util.concurrent.Executor;

/**
 * Runs each task on the calling thread.
 */
public final class DirectExecutor implements Executor {

    public static final DirectExecutor INSTANCE = new DirectExecutor();

    @Override
    public final void execute(Runnable runnable) {
	// No thread hop: the runnable finishes before execute returns, and its exceptions reach the
	// caller.
	runnable.run();
    }
}
