/*
 * Connects through GmsClient to the Play services lightweight app data search service, supplying
 * the start action, descriptor and minimum APK version that GmsClient uses. GmsClient calls
 * createServiceInterface once a binder arrives. requiresGooglePlayServices always returns true, so
 * Play services must be installed.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

public final class LightweightIndexClient extends GmsClient {

    @Override
    public final boolean requiresGooglePlayServices() {
        return true;
    }

    @Override
    public final int getMinApkVersion() {
        // Reported as the lowest Play services APK version this client accepts.
        return 12600000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder service) {

        if (service == null) {
            return null;
        }

        // queryLocalInterface returns an object only when the service lives in this process under
        // the same descriptor, so this string must match getServiceDescriptor.
        IInterface local = service.queryLocalInterface("com.google.android.gms.appdatasearch.internal.ILightweightAppDataSearch");
        if (local instanceof BinderChannel) {
            return (BinderChannel) local;
        } else {

            // Across processes, the raw binder is wrapped in a new BinderChannel that carries the
            // same descriptor.
            return new BinderChannel(service, "com.google.android.gms.appdatasearch.internal.ILightweightAppDataSearch", (byte) 6);

        }
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.appdatasearch.internal.ILightweightAppDataSearch";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.icing.LIGHTWEIGHT_INDEX_SERVICE";
    }

    public LightweightIndexClient(Context context, Looper looper, int clientId, ClientSettings clientSettings, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, clientId, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
