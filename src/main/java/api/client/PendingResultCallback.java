/*
 * Type 1 task that runs a PendingResult against the connection request and turns remote and
 * runtime failures into a Status on that result. IllegalStateException from setFailure is
 * swallowed, so failure reporting cannot throw it. setListening tracks the result in the wrapper's
 * storage map and adds a status listener.
 */
package api.client;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import app.compat.EnumNames;
import app.parcel.ConnectionRequest;
import app.work2.TaskWrapper;
import results.ApiMethodCall;
import results.PendingResult;

import java.util.Map;

public final class PendingResultCallback extends ApiTask {
    public final PendingResult pendingResult;

    public PendingResultCallback(ApiMethodCall pendingResult) {
        super(1);
        this.pendingResult = pendingResult;
    }

    @Override
    public final void onFailure(Status status) {
        try {
            pendingResult.setFailure(status);
        } catch (IllegalStateException e) {
        }
    }

    @Override
    public final void onException(RuntimeException exception) {
        // The status message is the exception's simple name and message joined by ": ", with code
        // 10.
        Status status = new Status(EnumNames.concat3(exception.getClass().getSimpleName(), ": ", exception.getLocalizedMessage()), 10);
        try {
            pendingResult.setFailure(status);
        } catch (IllegalStateException e) {
        }
    }

    @Override
    public final void runTask(CallContext context) throws DeadObjectException {
        try {
            PendingResult pendingResult = this.pendingResult;
            ConnectionRequest request = context.request;
            try {
                pendingResult.run(request);
            } catch (DeadObjectException e) {
                pendingResult.setFailure(new Status(8, null, e.getLocalizedMessage()));
                throw e;
            } catch (RemoteException e) {
                pendingResult.setFailure(new Status(8, null, e.getLocalizedMessage()));
            }
        } catch (RuntimeException e) {
            onException(e);
        }
    }

    @Override
    public final void setListening(final TaskWrapper wrapper, boolean flag) {
        Map map = (Map) wrapper.storage;
        Boolean valueOf = flag;
        final PendingResult pendingResult = this.pendingResult;
        // Keyed by the result itself in the wrapper's storage map, unlike MethodCallTask, which
        // uses the owner map.
        map.put(pendingResult, valueOf);
        pendingResult.addStatusListener(new PendingResultListener(wrapper, pendingResult));
    }
}
