/*
 * Defers creating the Google Maps view delegate until dispatchState supplies a callback. Map-ready
 * callbacks queued in pendingCallbacks before then are forwarded to the delegate once it exists.
 * dispatchState initializes ColorUtils, asks the maps creator for a new delegate and hands it to
 * the callback wrapped in a MapLifecycleDelegate. The callback is then expected to make that
 * delegate available as host.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;

import java.util.ArrayList;

public final class LazyMapView extends PendingTaskHolder {
    public final Context context;
    public ProtoWriterSink readyCallback;
    /**
     * Callbacks waiting for the delegate; drained and cleared after the delegate is created.
     */
    public final ArrayList pendingCallbacks;
    public final MapView mapView;
    public final GoogleMapOptions mapOptions;

    public LazyMapView(MapView mapView, Context ctx, GoogleMapOptions options) {
        this.pendingCallbacks = new ArrayList();
        this.context = ctx;
        this.mapOptions = options;
        this.mapView = mapView;
    }

    @Override
    public final void dispatchState(ProtoWriterSink callback) {
        this.readyCallback = callback;
        ArrayList pendingCallbacks = this.pendingCallbacks;
        Context context = this.context;
        // The delegate is created only while host is unset, so later calls only replace
        // readyCallback.
        if (this.host == null) {
            try {
                // Initialization is done under the ColorUtils class lock, so concurrent callers do
                // not initialize it twice at once.
                synchronized (ColorUtils.class) {
                    ColorUtils.initialize(context);
                }
                MapViewDelegate mapViewDelegate = BindingAdapters.getMapsCreator(context).newMapViewDelegate(new ObjectWrapper(context), this.mapOptions);
                // A null delegate returns early and leaves the queued callbacks waiting.
                if (mapViewDelegate == null) {
                    return;
                }
                this.readyCallback.onCreated(new MapLifecycleDelegate(this.mapView, mapViewDelegate));
                // Hand callbacks queued before the delegate existed to it now
                for (Object pendingCallback : pendingCallbacks) {
                    // Reads host on each pass, so this relies on onCreated having set it to the
                    // new MapLifecycleDelegate.
                    MapLifecycleDelegate mapViewCreator = (MapLifecycleDelegate) this.host;
                    mapViewCreator.getMapAsync((MapReadyCallback) pendingCallback);
                }
                // Cleared so that a later successful creation cannot forward the same callbacks
                // twice.
                pendingCallbacks.clear();
            }
            catch (RemoteException e) {
                // If Play services are unavailable, the exception is swallowed below: no map is
                // created and pending callbacks stay queued.
                Checks.handleRemoteException(e);
            }
            catch (GooglePlayServicesNotAvailableException e) {}
        }
    }
}
