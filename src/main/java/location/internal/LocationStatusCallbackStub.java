/*
 * Binder callback that completes the last-location task. Transaction code 1 carries a status and
 * then a location, and both go to the task holder together.
 */
package location.internal;

import android.location.Location;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import common.DurationFormatter;
import ipc.BinderStub;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LocationStatusCallbackStub extends BinderStub {

    public final TaskCompletionSource resultHolder;

    public LocationStatusCallbackStub(TaskCompletionSource tc) {
	super("com.google.android.gms.location.internal.ILocationStatusCallback", 5);
	this.resultHolder = tc;
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
	if (code == 1) {
	    // The status must be read before the location because they arrive in that order. Codes
	    // other than 1 are reported as not handled.
	    Status status = (Status) DialogPresenterBase.readParcelable(data, Status.CREATOR);

	    Location location = (Location) DialogPresenterBase.readParcelable(data, Location.CREATOR);
	    DialogPresenterBase.checkFullyRead(data);
	    DurationFormatter.setResultOrError(status, location, this.resultHolder);
	    return true;
	} else {
	    return false;
	}
    }
}
