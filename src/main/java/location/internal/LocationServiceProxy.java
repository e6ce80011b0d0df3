package location.internal;

import android.os.IBinder;

import ipc.BinderProxy;

/**
 * Adds only a type over BinderProxy. All calls go through the inherited methods.
 */
public final class LocationServiceProxy extends BinderProxy {

    public LocationServiceProxy(IBinder iBinder, String str, int i) {
	super(iBinder, str, i);
    }
}
