/*
 * Refreshes the tracker whenever the system reports changed capabilities or a lost network, by
 * re-reading state from the tracker's ConnectivityManager and passing it to update.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.util.Objects;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final NetworkStateTracker owner;

    public NetworkStateCallback(NetworkStateTracker tracker) {
        this.owner = tracker;
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        Objects.requireNonNull(network);
        Objects.requireNonNull(networkCapabilities);
        Log2 log = Log2.get();
        int logId = NetworkStateReader.logId;
        networkCapabilities.toString();
        log.getClass();
        // The callback's own network and capabilities are only null-checked; the new state comes
        // from a fresh query of the manager.
        this.owner.update(NetworkStateReader.readState(this.owner.manager));
    }

    @Override
    public final void onLost(Network network) {
        Objects.requireNonNull(network);
        Log2 log = Log2.get();
        int logId = NetworkStateReader.logId;
        log.getClass();
        this.owner.update(NetworkStateReader.readState(this.owner.manager));
    }
}
