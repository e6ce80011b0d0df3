/*
 * Notification dispatched to a listener, chosen by kind. Kind 0 follows a callback removal and
 * unregisters the listener key from the location client. Kind 1 delivers a location result to a
 * RepositoryHolder after asking for that listener to be unregistered. Any other kind only casts
 * the listener and returns.
 */
package location.internal;

import android.location.Location;

import com.google.android.gms.location.LocationResult;

import api.ApiClient;
import api.client.ClientKey;
import api.client.ConnectionHolder;
import api.client.ListenerNotifier;
import app.ui2.RepositoryHolder;
import checks.Preconditions;
import common.DurationFormatter;
import safeparcel.ParcelableBase;

import java.util.List;

public final class NotifyListener implements ListenerNotifier {

    public final int kind;
    public final Object payload;

    public NotifyListener(LocationCallbackStub callbackStub) {
	this.kind = 0;
	this.payload = callbackStub;
    }

    public NotifyListener(ParcelableBase payload, int kind) {
	this.kind = kind;
	this.payload = payload;
    }

    @Override
    public final void notifyListener(Object listener) {
	switch (this.kind) {
	case 0: {
	    RepositoryHolder repositoryHolder = (RepositoryHolder) listener;
	    ListenerHolder listenerHolder = ((LocationCallbackStub) this.payload).holder;
	    ClientKey clientKey;
	    // The mark is cleared and the key read under the holder's lock, matching
	    // ListenerHolder.doExecute. A later remove call then skips the service, and a holder
	    // already cleared there yields a null key here.
	    synchronized (listenerHolder) {
		listenerHolder.isRegistered = false;
		clientKey = ((ConnectionHolder) listenerHolder.listenerRef).key;
	    }

	    if (clientKey != null) {
		((LocationClient) listenerHolder.target).unregisterListener(clientKey, 2441);
	    }
	    return;
	}
	case 1: {
	    RepositoryHolder repositoryHolder = (RepositoryHolder) listener;
	    LocationResult locationResult = (LocationResult) this.payload;
	    Preconditions.checkNotNull(locationResult, "p0");
	    ApiClient googleApi = repositoryHolder.databaseHolder.apiClient;
	    googleApi.getClass();
	    String className = RepositoryHolder.class.getSimpleName();
	    DurationFormatter.requireNotEmpty("Listener type must not be empty", className);
	    // Unregistration starts before the location is handed on. Its result is ignored, since
	    // INSTANCE_B returns null for any task, and the continuation runs on the thread that
	    // completes the task.
	    googleApi.unregisterListener(new ClientKey(repositoryHolder, className), 2418)
		    .continueWith(DirectExecutor.INSTANCE, LastLocationCall.INSTANCE_B);
	    List locations = locationResult.q;
	    int size = locations.size();
	    Location lastLocation;
	    // Only the last element is passed on: for three locations that is index 2, and an empty
	    // list passes null.
	    if (size == 0) {
		lastLocation = null;
	    } else {
		lastLocation = (Location) locations.get(size - 1);
	    }

	    repositoryHolder.repository.onLocation(lastLocation);
	    return;
	}
	default: {
	    RepositoryHolder repositoryHolder = (RepositoryHolder) listener;
	    return;
	}
	}
    }
}
