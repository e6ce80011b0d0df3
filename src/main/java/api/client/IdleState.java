/*
 * The disconnected connection state of ApiClientImpl: it rejects calls, ignores connection
 * callbacks, and on connect swaps the client to a PreferenceDao state built from the client's
 * settings, APIs, builder, registry, lock and context. begin disconnects the clients and clears
 * the host's entries, and disconnect always consents.
 */
package api.client;

import android.os.Bundle;

import java.util.Collection;
import java.util.Collections;
import java.util.WeakHashMap;

import app.parcel.ConnectionChecker;
import common.ConnectionResult;
import results.PendingResult;
import services.ApiClient;
import services.ApiKeyHolder;

public final class IdleState implements BaseGraphBinding, ConnectionChecker {
    public final Object host;

    public IdleState() {
        // Elements of this set are weakly held, so the set does not keep them alive.
        this.host = Collections.newSetFromMap(new WeakHashMap());
    }

    public IdleState(Object obj) {
        this.host = obj;
    }

    @Override
    public final boolean isConnected() {
        ConnectionState connectionState = ((ConnectionHost) this.host).connection;
        // A missing connection counts as not connected.
        return connectionState != null && connectionState.isConnected();
    }

    @Override
    public final void connect() {
        ApiClientImpl impl = (ApiClientImpl) this.host;
        impl.lock.lock();
        try {
            // Swap, begin and signal all happen under the lock, so waiters on connectedCondition
            // see the new state once woken.
            impl.state = new PreferenceDao(impl, impl.clientSettings, impl.apis, impl.clientBuilder, impl.featureRegistry, impl.lock, impl.context);
            impl.state.begin();
            impl.connectedCondition.signalAll();
        } finally {
            impl.lock.unlock();
        }
    }

    @Override
    public final void onConnected(Bundle bundle) {
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result, ApiKeyHolder apiKey, boolean recents) {
    }

    @Override
    public final boolean disconnect() {
        // Returning true tells ApiClientImpl.disconnect to clear its pending results.
        return true;
    }

    @Override
    public final void onConnectionSuspended(int cause) {
    }

    @Override
    public final void begin() {
        ApiClientImpl impl = (ApiClientImpl) this.host;
        for (ApiClient client : (Collection<ApiClient>) impl.clients.values()) {
            client.disconnect();
        }
        // Empties entries after disconnecting, so no entry outlives the disconnected clients.
        impl.host.entries = Collections.emptySet();
    }

    @Override
    public final PendingResult execute(PendingResult pendingResult) {
        // Calls are rejected instead of queued while idle.
        throw new IllegalStateException("GoogleApiClient is not connected yet.");
    }
}
