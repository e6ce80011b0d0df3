/*
 * Proxy that passes its binder, descriptor and kind on to AidlProxy.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteServiceProxy extends AidlProxy {
   public RemoteServiceProxy(IBinder binder, String descriptor, byte kind) {
      super(binder, descriptor, kind);
   }
}
