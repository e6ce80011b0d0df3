/*
 * A Runnable base that records wall-clock and elapsed-realtime timestamps when constructed. When
 * run, it calls the subclass's execute unless the registry is disabled. If the registry is
 * disabled, or if execute throws, onFinish runs; it is empty by default. A thrown exception first
 * goes to the registry's handleException along with reportErrors.
 */
package unnamed;

import android.os.RemoteException;
import android.os.SystemClock;

public abstract class TimedRunnable implements Runnable {
    public final MeasurementListenerRegistry controller;
    public final long startElapsed;
    public final long createdAt;
    public final boolean reportErrors;

    public TimedRunnable(MeasurementListenerRegistry measuringService, boolean reporting) {
        this.controller = measuringService;
        // getClass() makes a null registry throw NullPointerException at construction rather than
        // later in run.
        this.controller.getClass();
        this.createdAt = System.currentTimeMillis();
        this.startElapsed = SystemClock.elapsedRealtime();
        this.reportErrors = reporting;
    }

    @Override
    public final void run() {
        MeasurementListenerRegistry registry = controller;
        if (registry.disabled) {
            onFinish();
            return;
        }
        try {
            // A normal return from execute does not call onFinish; only the disabled and failure
            // paths do.
            execute();
        } catch (Exception exception) {
            registry.handleException(exception, false, reportErrors);
            onFinish();
            return;
        }
    }

    public abstract void execute() throws RemoteException;

    public void onFinish() {

    }
}
