/*
 * Runnable that completes future with null unless the work is expedited and the device is below
 * API level 31. In that case it creates a new future, executes a CompletionCallback for it on the
 * task executor's DispatchExecutor, and registers a DispatchTask listener on that future with the
 * same executor.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

public final class WorkForegroundRunnable implements Runnable {

    public static final int NO_FLAGS;

    public final ManualFuture future = new ManualFuture();

    public final Context context;

    public final Config workSpec;
    public final ForegroundUpdater foregroundUpdater;
    public final WorkForegroundUpdater worker;
    public final ForegroundNotifier taskExecutor;

    static {
        NO_FLAGS = 0;
        SimpleName.tag("WorkForegroundRunnable");
    }

    public WorkForegroundRunnable(
            Context context,
            Config workSpec,
            ForegroundUpdater foregroundUpdater,
            WorkForegroundUpdater workForegroundUpdater,
            ForegroundNotifier taskExecutor) {
        this.context = context;
        this.workSpec = workSpec;
        this.foregroundUpdater = foregroundUpdater;
        this.worker = workForegroundUpdater;
        this.taskExecutor = taskExecutor;
    }

    @Override
    public final void run() {
        DispatchExecutor executor = (DispatchExecutor) taskExecutor.executor;
        if (workSpec.expedited && Build.VERSION.SDK_INT < 31) {
            ObservableFuture result = new ManualFuture();
            executor.execute(new CompletionCallback(this, result, (byte)20));
            result.addListener(new DispatchTask((byte)17, this, result, false), executor);
            return;
        }
        // Completes the shared future with null directly on the calling thread.
        future.setValue(null);
    }
}
