/*
 * Runs a wrapped task and sends any Exception it throws to TypedWrapper.reportError, with mode
 * choosing whether the error is rethrown. In the default mode, after a clean run it also completes
 * the wrapper's ErrorReportTask delegate.
 */
package unnamed;

public final class CallbackRunnable implements Runnable {
    // 0: report and rethrow, 1: report only, otherwise: complete the delegate after running.
    public final byte mode;
    public final Runnable task;
    public final TypedWrapper future;

    public CallbackRunnable(Runnable runnable, TypedWrapper wrapper, byte mode) {
        this.mode = mode;
        this.task = runnable;
        this.future = wrapper;
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        TypedWrapper future = this.future;
        Runnable task = this.task;
        switch (mode) {
            case 0: {
                try {
                    task.run();
                } catch (Exception e) {
                    future.reportError(e);
                    // The rethrow compiles without a throws clause because Runnable.run can only
                    // throw unchecked exceptions.
                    throw e;
                }
                break;
            }
            case 1:
                try {
                    task.run();
                } catch (Exception e) {
                    future.reportError(e);
                }
                break;
            default: {
                try {
                    task.run();
                    ErrorReportTask innerFuture = (ErrorReportTask) future.delegate;
                    Object newNode = ErrorReporter.sentinel;
                    // The compare-and-set from null to the sentinel succeeds once, so complete
                    // runs only if the delegate's state is still unset; a failed cast of the
                    // delegate lands in the catch and is reported.
                    if ((ErrorReporter.updater.compareAndSet(innerFuture, null, newNode))) {
                        ErrorReporter.complete(innerFuture);
                    }
                } catch (Exception ex) {
                    future.reportError(ex);
                }
                break;
            }
        }

    }
}
