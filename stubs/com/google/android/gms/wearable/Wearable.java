package com.google.android.gms.wearable;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the wearable data layer of Google Play services, the device service through which
 * the phone and a paired watch share data items and messages. A JVM host has neither Play services
 * nor a watch, so this replaces the served class of the same name: {@link #API} connects at once to
 * this device's own node, {@link #DataApi} keeps the data items put on it in memory, and
 * {@link #MessageApi} reports each message as sent to no node.
 */
public class Wearable {
    public static final Api<Api.ApiOptions.NoOptions> API =
            new Api<>("Wearable.API", new LocalNode.Builder(), new Api.ClientKey<LocalNode>());
    public static final DataApi DataApi = new LocalData();
    public static final MessageApi MessageApi = new LocalMessages();

    /** This device's node: connected as soon as it is asked to connect. */
    static final class LocalNode implements Api.Client {
        private final android.os.Handler handler;
        private final GoogleApiClient.ConnectionCallbacks connectionCallbacks;
        private boolean connected;

        LocalNode(Looper looper, GoogleApiClient.ConnectionCallbacks connectionCallbacks) {
            handler = new android.os.Handler(looper);
            this.connectionCallbacks = connectionCallbacks;
        }

        static final class Builder extends Api.AbstractClientBuilder<LocalNode, Api.ApiOptions.NoOptions> {
            @Override
            public LocalNode buildClient(Context context, Looper looper, ClientSettings settings,
                    Api.ApiOptions.NoOptions options, GoogleApiClient.ConnectionCallbacks callbacks,
                    GoogleApiClient.OnConnectionFailedListener failed) {
                return new LocalNode(looper, callbacks);
            }
        }

        /**
         * isConnecting reports false even while this posted step is pending, unlike a served
         * client, which reports connecting until the binding is reported; connected turns true
         * only when the handler runs the step.
         */
        @Override public void connect(BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
            // Play services reports the binding on the client's own thread, as this does.
            handler.post(() -> {
                connected = true;
                callbacks.onReportServiceBinding(ConnectionResult.RESULT_SUCCESS);
                connectionCallbacks.onConnected(null);
            });
        }
        @Override public void disconnect() { connected = false; }
        @Override public void disconnect(String reason) { connected = false; }
        @Override public boolean isConnected() { return connected; }
        @Override public boolean isConnecting() { return false; }
        @Override public int getMinApkVersion() { return 0; }
        @Override public Intent getSignInIntent() { return null; }
        @Override public IBinder getServiceBrokerBinder() { return null; }
        @Override public String getEndpointPackageName() { return "local"; }
        @Override public String getLastDisconnectMessage() { return null; }
        @Override public Set<Scope> getScopesForConnectionlessNonSignIn() { return Collections.emptySet(); }
        @Override public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {}
        @Override public void getRemoteService(IAccountAccessor accessor, Set<Scope> scopes) {}
        @Override public void onUserSignOut(BaseGmsClient.SignOutCallbacks callbacks) { callbacks.onSignOutComplete(); }
        @Override public boolean providesSignIn() { return false; }
        @Override public boolean requiresAccount() { return false; }
        @Override public boolean requiresGooglePlayServices() { return false; }
        @Override public boolean requiresSignIn() { return false; }
        @Override public Feature[] getAvailableFeatures() { return new Feature[0]; }
        @Override public Feature[] getRequiredFeatures() { return new Feature[0]; }
    }

    static final class LocalData implements DataApi {
        final Map<Uri, DataItem> items = new LinkedHashMap<>();

        @Override
        public PendingResult<DataItemResult> putDataItem(GoogleApiClient client, PutDataRequest request) {
            // Assets in the request are dropped: the stored item keeps only the uri and the bytes,
            // and getAssets gives an empty map, unlike the served data layer, which keeps the
            // request's assets.
            DataItem item = new LocalItem(request.getUri(), request.getData());
            synchronized (items) {
                items.put(item.getUri(), item);
            }
            return PendingResults.immediatePendingResult(new DataItemResult() {
                @Override public DataItem getDataItem() { return item; }
                @Override public Status getStatus() { return Status.RESULT_SUCCESS; }
            });
        }
        /**
         * Every read, delete, asset and listener call of this DataApi throws, where the served one
         * returns a pending result; only putDataItem can be used.
         */
        @Override public PendingResult<DataItemResult> getDataItem(GoogleApiClient c, Uri u) { throw new UnsupportedOperationException(); }
        @Override public PendingResult<DataItemBuffer> getDataItems(GoogleApiClient c) { throw new UnsupportedOperationException(); }
        @Override public PendingResult<DataItemBuffer> getDataItems(GoogleApiClient c, Uri u) { throw new UnsupportedOperationException(); }
        @Override public PendingResult<DataItemBuffer> getDataItems(GoogleApiClient c, Uri u, int f) { throw new UnsupportedOperationException(); }
        @Override public PendingResult<DeleteDataItemsResult> deleteDataItems(GoogleApiClient c, Uri u) { throw new UnsupportedOperationException(); }
        @Override public PendingResult<DeleteDataItemsResult> deleteDataItems(GoogleApiClient c, Uri u, int f) { throw new UnsupportedOperationException(); }
        @Override public PendingResult<GetFdForAssetResult> getFdForAsset(GoogleApiClient c, Asset a) { throw new UnsupportedOperationException(); }
        @Override public PendingResult<GetFdForAssetResult> getFdForAsset(GoogleApiClient c, DataItemAsset a) { throw new UnsupportedOperationException(); }
        @Override public PendingResult<Status> addListener(GoogleApiClient c, DataListener l) { throw new UnsupportedOperationException(); }
        @Override public PendingResult<Status> addListener(GoogleApiClient c, DataListener l, Uri u, int f) { throw new UnsupportedOperationException(); }
        @Override public PendingResult<Status> removeListener(GoogleApiClient c, DataListener l) { throw new UnsupportedOperationException(); }
    }

    /** A data item as this node stores it: its path and its bytes. */
    public static final class LocalItem implements DataItem {
        private final Uri uri;
        private byte[] data;

        public LocalItem(Uri uri, byte[] data) {
            this.uri = uri;
            this.data = data;
        }

        @Override public Uri getUri() { return uri; }
        @Override public byte[] getData() { return data; }
        @Override public DataItem setData(byte[] data) { this.data = data; return this; }
        @Override public Map<String, DataItemAsset> getAssets() { return Collections.emptyMap(); }
        /**
         * freeze returns this same stored item, not an immutable copy as in the served API, so
         * setData on the result changes what the items map holds.
         */
        @Override public DataItem freeze() { return this; }
        @Override public boolean isDataValid() { return true; }
    }

    static final class LocalMessages implements MessageApi {

        @Override
        public PendingResult<SendMessageResult> sendMessage(GoogleApiClient c, String node, String path, byte[] data) {
            // No watch is paired with this host, so no node is connected to take the message.
            return PendingResults.immediatePendingResult(new SendMessageResult() {
                @Override public int getRequestId() { return UNKNOWN_REQUEST_ID; }
                @Override public Status getStatus() { return new Status(WearableStatusCodes.TARGET_NODE_NOT_CONNECTED); }
            });
        }
        /**
         * Listener calls throw here, where the served MessageApi returns a pending result.
         */
        @Override public PendingResult<Status> addListener(GoogleApiClient c, MessageListener l) { throw new UnsupportedOperationException(); }
        @Override public PendingResult<Status> addListener(GoogleApiClient c, MessageListener l, Uri u, int f) { throw new UnsupportedOperationException(); }
        @Override public PendingResult<Status> removeListener(GoogleApiClient c, MessageListener l) { throw new UnsupportedOperationException(); }
    }
}
