/*
 * Presents an AidlProxy as a RemoteService, adding nothing beyond the inherited constructor.
 */
package unnamed;

import android.os.IBinder;

public final class ServiceProxy extends AidlProxy implements RemoteService {
   public ServiceProxy(IBinder binder, String descriptor, byte code) {
      super(binder, descriptor, code);
   }
}
