/*
 * Status callback that completes a task in one of two ways, chosen by kind. Kind 0 passes its
 * Boolean and the status on together, and kind 1 completes a pending request.
 */
package location.internal;

import com.google.android.gms.common.api.Status;

import api.client.PendingRequest;
import api.client.StatusCallback;
import common.DurationFormatter;
import indexing.IndexingCall;
import support.ApiExceptions;
import tasks.TaskCompletionSource;

public final class StatusResultCallback extends StatusCallback {

    public final int kind;
    public final Object payload;
    public final TaskCompletionSource resultHolder;

    public StatusResultCallback(Boolean earlyRemovalSucceeded, TaskCompletionSource resultHolder) {
	super();
	this.kind = 0;
	this.payload = earlyRemovalSucceeded;
	this.resultHolder = resultHolder;
    }

    public StatusResultCallback(PendingRequest request, TaskCompletionSource resultHolder) {
	super();
	this.kind = 1;
	this.payload = request;
	this.resultHolder = resultHolder;
    }

    @Override
    public final void onResult(Status status) {
	int kind = this.kind;
	Object value = this.payload;
	TaskCompletionSource resultHolder = this.resultHolder;
	switch (kind) {
	case 0:
	    DurationFormatter.setResultOrError(status, value, resultHolder);
	    return;
	default:
	    // Only the first completion of the outer task goes on to finish the request's completion,
	    // so a repeated callback does nothing. The completion gets null when status.H() holds, and
	    // otherwise an exception built from the status.
	    if (resultHolder.trySetResult(null)) {
		if (status.H()) {
		    ((IndexingCall) ((PendingRequest) value).callback).completion.setResult(null);
		} else {
		    ((IndexingCall) ((PendingRequest) value).callback).completion
			    .setException(ApiExceptions.fromStatus(status, "Indexing error, please try again."));
		}
	    }
	    return;
	}
    }
}
