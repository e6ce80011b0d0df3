/*
 * Calls the Service.startForeground overload that takes a foreground service type, added in API
 * 29.
 */
package unnamed;

import android.app.Notification;
import android.app.Service;

public abstract class ServiceForegroundHelper {
   public static void startForegroundCompat(Service service, int id, Notification notification, int foregroundServiceType) {
      service.startForeground(id, notification, foregroundServiceType);
   }
}
