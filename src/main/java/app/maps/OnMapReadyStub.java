/*
 * Holds a map-ready listener and an int type beside the binder callback stub, built with the
 * ready-callback descriptor and value 6.
 */
package app.maps;

import listeners.MapReadyListener;

import mapsbinder.CallbackStub;

public final class OnMapReadyStub extends CallbackStub {
    public final int callbackType;
    public final MapReadyListener callback;

    public OnMapReadyStub(MapReadyListener onReady, int type) {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback", 6);
        this.callbackType = type;
        this.callback = onReady;
    }
}
