/*
 * Static wrappers for three platform calls: reading a network's capabilities, testing one
 * capability flag and unregistering a network callback.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public abstract class NetworkCapabilitiesUtils {
    /**
     * The platform returns null for a network it does not know, so callers must check the result
     * before hasCapability.
     */
    public static final NetworkCapabilities getCapabilities(ConnectivityManager manager, Network network) {
        return manager.getNetworkCapabilities(network);
    }

    public static final boolean hasCapability(NetworkCapabilities capabilities, int capability) {
        return capabilities.hasCapability(capability);
    }

    public static final void unregisterCallback(ConnectivityManager manager,
            ConnectivityManager.NetworkCallback callback) {
        manager.unregisterNetworkCallback(callback);
    }
}
