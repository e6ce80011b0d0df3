/*
 * Base binder for the fused location provider callback, registered under its interface descriptor.
 * It turns incoming transactions into task results or removal notices. It reads kind, payload and
 * resultHolder by casting itself to FusedLocationCallbackStub, so it works only as that subclass.
 */
package location.internal;

import android.os.Parcel;

import common.DurationFormatter;
import ipc.BinderStub;
import locationapi.LocationCallbackHandler;
import tasks.TaskCompletionSource;

public abstract class FusedLocationProviderCallbackStub extends BinderStub
    implements FusedLocationProviderCallback {

    public FusedLocationProviderCallbackStub() {
	super("com.google.android.gms.location.internal.IFusedLocationProviderCallback", 5);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
	switch (code) {
	case 1:
	    // Code 1 carries a status parcel, and checkFullyRead runs before the task is completed.
	    // Kind 0 then passes its Boolean payload as the value, and kind 1 passes null.
	    StatusParcel statusParcel = (StatusParcel) DialogPresenterBase.readParcelable(data, StatusParcel.CREATOR);
	    DialogPresenterBase.checkFullyRead(data);
	    int kind = ((FusedLocationCallbackStub) this).kind;
	    TaskCompletionSource resultHolder = ((FusedLocationCallbackStub) this).resultHolder;
	    switch (kind) {
	    case 0:
		DurationFormatter.setResultOrError(statusParcel.status, ((FusedLocationCallbackStub) this).payload, resultHolder);
		break;
	    default:
		DurationFormatter.setResultOrError(statusParcel.status, null, resultHolder);
		break;
	    }

	    return true;
	case 2:
	    // Code 2 is a removal notice: kind 0 has no callback to tell, and kind 1 calls onRemoved
	    // on its payload. Any other code is reported as not handled.
	    int removedKind = ((FusedLocationCallbackStub) this).kind;
	    switch (removedKind) {
	    case 0:
		break;
	    default:
		((LocationCallbackHandler) ((FusedLocationCallbackStub) this).payload).onRemoved();
		break;
	    }

	    return true;
	default:
	    return false;
	}
    }
}
