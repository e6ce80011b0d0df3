package location.internal;

import android.os.IBinder;

import unnamed.AidlProxy;

/**
 * Adds only a type over AidlProxy. All calls go through the inherited methods.
 */
public final class LocationServiceProxy extends AidlProxy {

    public LocationServiceProxy(IBinder iBinder, String str, int i) {
	super(iBinder, str, (byte) i);
    }
}
