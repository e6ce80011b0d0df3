/*
 * Runs a client's connection lifecycle as a swappable state object. Operations such as execute,
 * connect and disconnect delegate to the current state, which starts idle and is replaced by
 * IdleState.connect or resetToIdle. Connection callbacks reach this class through the callback
 * holders rewired in the constructor, and it forwards them to the state while holding the shared
 * lock. Each state replacement after construction happens under that lock and is followed by
 * signalAll on connectedCondition, so threads waiting on it can re-check the state. isConnected is
 * derived only from the state's type, so no separate flag has to be kept in step.
 */
package api.client;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import app.parcel.AccountInfo;
import common.ClientBuilder;
import common.ClientFactory;
import common.ConnectionResult;
import features.FeatureRegistry;
import results.PendingResult;
import results.SignInListener;
import services.ApiClient;
import services.ApiKeyHolder;
import util.DurationFormatter;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

public final class ApiClientImpl implements ConnectionState, ConnectionCallbacks {
    public final Context context;
    public final Lock lock;
    public final ClientBuilder clientBuilder;
    public final Map clients;
    public final AccountInfo clientSettings;
    public final Map apis;
    public final FeatureRegistry featureRegistry;
    public final ConnectionHost host;
    public final StatusBus statusBus;
    public final ClientHandler handler;

    /**
     * Created from the shared lock, so awaiting it requires holding that lock; it is signalled
     * after each state swap.
     */
    public final Condition connectedCondition;

    /**
     * Swapped under the lock after construction but read without it in execute, connect,
     * disconnect and isConnected; volatile makes those reads see the latest state.
     */
    public volatile BaseGraphBinding state;
    public int sessionId;
    /**
     * Emptied by disconnect only when the current state agrees to disconnect.
     */
    public final HashMap pendingResults = new HashMap();

    public ApiClientImpl(Context context, ConnectionHost host, Lock lock, Looper looper,
                         ClientFactory clientFactory, Map map, AccountInfo settings, Map map2,
                         FeatureRegistry registry, ArrayList arrayList, StatusBus bus) {
        this.context = context;
        this.lock = lock;
        this.clientBuilder = clientFactory;
        this.clients = map;
        this.clientSettings = settings;
        this.apis = map2;
        this.featureRegistry = registry;
        this.host = host;
        this.statusBus = bus;
        // Each callback holder is pointed at this instance, so its connection events reach the
        // current state through the locked forwarding methods below.
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ConnectionCallbackHolder callbackHolder = (ConnectionCallbackHolder) arrayList.get(i);
            callbackHolder.callbacks = this;
        }
        this.handler = new ClientHandler(this, looper, 1);
        this.connectedCondition = lock.newCondition();
        // Starts idle without calling begin, so construction does not disconnect any client the
        // way resetToIdle does.
        this.state = new IdleState(this);
    }

    @Override
    public final PendingResult execute(PendingResult pendingResult) {
        // Preparation happens before the state is consulted, so it runs even when the idle state
        // then rejects the call with IllegalStateException.
        pendingResult.prepareForExecution();
        return this.state.execute(pendingResult);
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        this.lock.lock();
        try {
            this.state.onConnectionSuspended(cause);
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final void disconnect() {
        // IdleState returns true here, so disconnecting while idle still clears pending results.
        if (this.state.disconnect()) {
            this.pendingResults.clear();
        }
    }

    @Override
    public final boolean signIn(SignInListener listener) {
        // Reports false without using the listener.
        return false;
    }

    @Override
    public final void dump(String str, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] strArr) {
        // Nested lines use the caller's prefix plus two spaces; a null prefix becomes the text
        // null through String.valueOf.
        String concat = String.valueOf(str).concat("  ");
        printWriter.append(str).append("mState=").println(this.state);
        // Prints each API's name, then has the client stored under that API's client key dump
        // itself at the deeper indent.
        for (ApiKeyHolder apiKey : (Set<ApiKeyHolder>) this.apis.keySet()) {
            printWriter.append(str).append(apiKey.name).println(":");
            ApiClient client = (ApiClient) this.clients.get(apiKey.clientKey);
            DurationFormatter.checkNotNull(client);
            ((ApiClient) client).dump(concat, printWriter);
        }
    }

    @Override
    public final void signOut() {
    }

    @Override
    public final boolean isConnected() {
        // Connected means the state object is a ConnectedState; no other flag is consulted.
        return this.state instanceof ConnectedState;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result, ApiKeyHolder apiKey, boolean recents) {
        this.lock.lock();
        try {
            this.state.onConnectionFailed(result, apiKey, recents);
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final void connect() {
        // No lock is taken here; IdleState.connect acquires it itself before swapping states.
        this.state.connect();
    }

    /**
     * Dropping back to idle runs IdleState.begin, which disconnects every client and empties the
     * host's entry set, and then wakes all waiters on connectedCondition.
     */
    public final void resetToIdle() {
        this.lock.lock();
        try {
            this.state = new IdleState(this);
            this.state.begin();
            this.connectedCondition.signalAll();
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public final void onConnected(Bundle bundle) {
        this.lock.lock();
        try {
            this.state.onConnected(bundle);
        } finally {
            this.lock.unlock();
        }
    }
}
