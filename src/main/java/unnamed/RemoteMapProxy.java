/*
 * Proxy that passes its binder, string and byte unchanged to AidlProxy.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteMapProxy extends AidlProxy
{
    public RemoteMapProxy(final IBinder binder, final String s, final byte b) {
        super(binder, s, b);
    }
}
