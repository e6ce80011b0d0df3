/*
 * Reports whether the given Context uses device-protected storage.
 */
package unnamed;

import android.content.Context;

public abstract class DeviceProtectedStorage {
    public static boolean isDeviceProtected(Context context) {
        return context.isDeviceProtectedStorage();
    }
}
