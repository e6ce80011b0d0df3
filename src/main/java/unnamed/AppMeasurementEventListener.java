/*
 * Forwards each measurement event to a remote listener proxy. A RemoteException from the proxy is
 * not propagated; it is logged as a warning through the service's analytics logger. When the
 * service's f field is null, the exception is dropped without logging.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class AppMeasurementEventListener implements AppMeasurementListener {
    public final AppMeasurementDynamiteService service;
    public final EventHandlerProxy listener;

    public AppMeasurementEventListener(AppMeasurementDynamiteService service, EventHandlerProxy listener) {
        this.service = service;
        this.listener = listener;
    }

    @Override
    public final void onEvent(long timestamp, Bundle params, String origin, String name) {
        try {
            this.listener.onEvent(timestamp, params, origin, name);
        } catch (RemoteException e) {
            AnalyticsService analyticsService = this.service.f;
            if (analyticsService != null) {
                TagLogger logger = analyticsService.logger;
                AnalyticsService.checkInitialized(logger);
                logger.warning.log("Event listener threw exception", e);
            }
        }
    }
}
