/*
 * Holder whose fields change meaning with the constructor. It can hold a DAO holder with a bounded
 * store sized by the flag, a preference store with a key whose string value is read once and
 * cached, or a location client with its connection holder. In the last form it is a RemoteCall
 * that removes a location callback. It detaches the connection holder under this object's lock,
 * drops the matching callback stub from the client's map, and asks the service to remove it only
 * while the holder is still marked registered. NotifyListener clears that mark under the same
 * lock.
 */
package location.internal;

import android.content.SharedPreferences;
import android.os.Parcel;

import api.client.ClientKey;
import api.client.ConnectionHolder;
import api.client.RemoteCall;
import app.parcel.ConnectionInfo;
import app.parcel.ConnectionRequest;
import collection.RequestMap;
import common.DurationFormatter;
import dao.DaoHolder;
import features.Feature;
import store.BoundedStore;
import support.PreferenceStore;
import tasks.TaskCompletionSource;

import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public final class ListenerHolder implements RemoteCall {

    public Object listenerRef;
    public final Object target;
    public boolean isRegistered;
    public final Object key;

    public ListenerHolder(DaoHolder daoHolder, boolean isRegistered) {
	this.target = daoHolder;
	listenerRef = new AtomicReference<>(null);
	this.isRegistered = isRegistered;
	BoundedStore store = new BoundedStore(isRegistered ? 8192 : 1024);
	this.key = new AtomicMarkableReference<>(store, false);
    }

    public ListenerHolder(PreferenceStore preferenceStore, String preferenceKey) {
	this.target = preferenceStore;
	DurationFormatter.checkNotEmpty(preferenceKey);
	this.key = preferenceKey;
    }

    public ListenerHolder(LocationClient locationClient, ConnectionHolder connectionHolder) {
	LastLocationCall call = LastLocationCall.INSTANCE_A;
	this.target = locationClient;
	this.isRegistered = true;
	this.listenerRef = connectionHolder;
	this.key = call;
    }

    /**
     * Returns the stored value, reading it from the preferences on first use.
     */
    public final String getKey() {
	// In the preference form, isRegistered only marks that the value was loaded, and a missing key
	// caches null, which is not read again. setKey does not set the mark, so a getKey after it
	// still reads the preference.
	if (!this.isRegistered) {
	    this.isRegistered = true;
	    this.listenerRef = ((PreferenceStore) this.target).getPreferences().getString((String) this.key, null);
	}

	return (String) this.listenerRef;
    }

    public final ConnectionHolder getListener() {
	synchronized (this) {
	    return (ConnectionHolder) this.listenerRef;
	}
    }

    public final void setKey(String s) {
	// apply writes the preference asynchronously, while the cached value is updated at once so
	// getKey returns the new string.
	SharedPreferences.Editor editor = ((PreferenceStore) this.target).getPreferences().edit();
	editor.putString((String) this.key, s);
	editor.apply();
	this.listenerRef = s;
    }

    @Override
    public final void doExecute(ConnectionRequest connectionRequest, Object resultHolder) {
	LoadState loadState = (LoadState) connectionRequest;
	TaskCompletionSource taskCompletionSource = (TaskCompletionSource) resultHolder;

	ClientKey clientKey;
	boolean registered;
	Feature[] featureArray;
	// The key and mark are read, and the connection holder cleared, under one lock. A concurrent
	// NotifyListener therefore sees the holder either before clearing or after it, and after
	// clearing it finds a null key and skips unregistering.
	synchronized (this) {
	    clientKey = ((ConnectionHolder) this.listenerRef).key;
	    registered = this.isRegistered;
	    ConnectionHolder connectionHolder = (ConnectionHolder) this.listenerRef;
	    featureArray = null;
	    connectionHolder.owner = null;
	    connectionHolder.key = null;
	}

	// A null key, for example after an earlier call cleared it, resolves the task to false without
	// touching the service.
	if (clientKey == null) {
	    taskCompletionSource.setResult(Boolean.FALSE);
	    return;
	}

	((LastLocationCall) (AdjustmentStore) this.key).getClass();
	RequestMap callbacks = loadState.listenerCallbacks;
	// The map stays locked while the stub is removed and the removal request is sent, so a stub is
	// taken out at most once. If none is found for the key, the result is false.
	synchronized (callbacks) {
	    LocationCallbackStub callbackStub = (LocationCallbackStub) loadState.listenerCallbacks.remove(clientKey);
	    if (callbackStub == null) {
		taskCompletionSource.setResult(Boolean.FALSE);
	    } else {
		ConnectionHolder connectionHolder = callbackStub.holder.getListener();
		connectionHolder.owner = null;
		connectionHolder.key = null;
		if (registered) {
		    ConnectionInfo connectionInfo = loadState.connectionInfo;
		    if (connectionInfo != null) {
			featureArray = connectionInfo.features;
		    }
		    if (featureArray != null) {
			Feature serviceFeature = null;
			for (Feature feature : featureArray) {
			    if ("location_updates_with_callback".equals(feature.name)) {
				serviceFeature = feature;
				break;
			    }
			}

			// Newer services remove the callback with a status result
			if (serviceFeature != null && serviceFeature.getVersion() >= 1L) {
			    // With the callback feature at version 1 or more, removal goes out as a request
			    // parcel plus a StatusResultCallback of kind 0. That callback passes TRUE and the
			    // returned status on to the task.
			    LocationServiceProxy serviceProxy = (LocationServiceProxy) loadState.getService();
			    ListenerRequestParcel requestParcel = new ListenerRequestParcel(2, null,
				    callbackStub, null, null, null);
			    StatusResultCallback statusCallback = new StatusResultCallback(Boolean.TRUE, taskCompletionSource);
			    Parcel parcel = serviceProxy.obtainData();
			    DialogPresenterBase.writeParcelable(parcel, requestParcel);
			    parcel.writeStrongBinder(statusCallback);
			    serviceProxy.transact(89, parcel);
			    return;
			}
		    }

		    LocationServiceProxy serviceProxy = (LocationServiceProxy) loadState.getService();
		    // Older services get a removal parcel holding the stub and a FusedLocationCallbackStub
		    // of kind 0. That stub completes the task with its TRUE payload when code 1 arrives.
		    FusedLocationCallbackStub fusedCallback = new FusedLocationCallbackStub(Boolean.TRUE, taskCompletionSource);
		    ListenerRemovalParcel removalParcel = new ListenerRemovalParcel(2, null, null,
			    callbackStub, null, fusedCallback, null);
		    Parcel parcel = serviceProxy.obtainData();
		    DialogPresenterBase.writeParcelable(parcel, removalParcel);
		    serviceProxy.transact(59, parcel);
		} else {
		    // The holder is no longer marked registered, as NotifyListener leaves it after a
		    // removal notice, so the service is not asked again and the result is true.
		    taskCompletionSource.setResult(Boolean.TRUE);
		}
	    }
	}
    }
}
