/*
 * Shared stateless calls. As a RemoteCall, an instance fetches the last known location and
 * completes the task with it. As a Continuation, it ignores the finished task and returns null.
 * The instances hold no fields, so all three behave alike.
 */
package location.internal;

import android.location.Location;
import android.os.Parcel;

import api.client.RemoteCall;
import app.parcel.ConnectionInfo;
import app.parcel.ConnectionRequest;
import app.parcel.ServiceClient;
import features.Feature;
import locationapi.LastLocationRequest;
import tasks.Continuation;
import tasks.Task;
import tasks.TaskCompletionSource;

public final class LastLocationCall implements AdjustmentStore, Continuation, RemoteCall {

   public static final LastLocationCall INSTANCE_A = new LastLocationCall();
   public static final LastLocationCall INSTANCE_B = new LastLocationCall();
   public static final LastLocationCall INSTANCE_C = new LastLocationCall();

   @Override
   public Object createResult(Task task) {
	return null;
   }

   @Override
   public void doExecute(ConnectionRequest connectionRequest, Object resultHolder) {
	ServiceClient googleApi = (LoadState) connectionRequest;
	TaskCompletionSource taskCompletionSource = (TaskCompletionSource) resultHolder;

	LastLocationRequest locationRequest = new LastLocationRequest(Long.MAX_VALUE, 0, false, null, null);
	ConnectionInfo connectionInfo = googleApi.connectionInfo;
	// Without connection info or a feature list, the search is skipped and the older reply-based
	// call below is used.
	Feature[] featureArray = connectionInfo == null ? null : connectionInfo.features;
	Feature feature = null;
	if (featureArray != null) {
	   for (Feature candidate : featureArray) {
		if ("get_last_location_with_request".equals(candidate.name)) {
		   feature = candidate;
		   break;
		}
	   }

	   // Newer services answer through a status callback
	   if (feature != null && feature.getVersion() >= 1L) {
		// The request and the callback binder go out in one transaction and the method returns at
		// once. The task is completed later, when LocationStatusCallbackStub receives the status
		// and location.
		LocationServiceProxy serviceProxy = (LocationServiceProxy) googleApi.getService();
		LocationStatusCallbackStub callback = new LocationStatusCallbackStub(taskCompletionSource);
		Parcel parcel = serviceProxy.obtainData();
		DialogPresenterBase.writeParcelable(parcel, locationRequest);
		parcel.writeStrongBinder(callback);
		serviceProxy.transact(82, parcel);
		return;
	   }
	}

	LocationServiceProxy serviceProxy = (LocationServiceProxy) googleApi.getService();
	// This path blocks for a reply, reads the location from it, and recycles the reply before
	// completing the task with that location.
	Parcel parcel = serviceProxy.transactForReply(7, serviceProxy.obtainData());
	Location location = (Location) DialogPresenterBase.readParcelable(parcel, Location.CREATOR);
	parcel.recycle();
	taskCompletionSource.setResult(location);
   }
}
