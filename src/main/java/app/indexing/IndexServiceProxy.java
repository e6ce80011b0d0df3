/*
 * Wraps a binder as an AidlProxy; the int code is narrowed to a byte, so 200 becomes -56.
 */
package app.indexing;

import android.os.IBinder;

import unnamed.AidlProxy;

public final class IndexServiceProxy extends AidlProxy
{
    public IndexServiceProxy(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, (byte) code);
    }
}
