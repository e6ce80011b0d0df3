package unnamed;

import android.util.Log;

/**
 * Holds the measurement service's delegate that TimedRunnable calls run against. Once a call
 * disables it, later calls skip their work and only finish.
 */
public class MeasurementListenerRegistry {
    public volatile boolean disabled;
    public MeasurementDelegate delegate;

    /**
     * Logs a failed call: as an error when report is set, else as a warning. disable stops all
     * later calls.
     */
    public void handleException(Exception exception, boolean disable, boolean report) {
        if (disable) {
            this.disabled = true;
        }
        if (report) {
            Log.e("MeasurementRegistry", "Measurement call failed", exception);
        } else {
            Log.w("MeasurementRegistry", "Measurement call failed", exception);
        }
    }
}
