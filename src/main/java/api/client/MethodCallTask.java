/*
 * Runs a method call against the connection request and completes a TaskCompletionSource, mapping
 * failure statuses to exceptions through the supplied mapper. Feature requirements and
 * auto-resolution come straight from the call's config, and setListening records the completion
 * source in the wrapper's owner map and adds a completion listener.
 */
package api.client;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import app.work2.TaskWrapper;
import common.Feature;
import tasks.TaskCompletionSource;

import java.util.Map;

public final class MethodCallTask extends ApiCall {
    public final TaskCompletionSource pendingResult;
    public final PopupDismissListener config;
    public final StatusExceptionMapper features;

    public MethodCallTask(int i, PopupDismissListener config, TaskCompletionSource pendingResult, StatusExceptionMapper features) {
        super(i);
        this.pendingResult = pendingResult;
        this.config = config;
        this.features = features;
        // Type 2 calls must not auto-resolve missing features; that combination is rejected at
        // construction.
        if (i == 2 && config.autoResolveMissingFeatures) {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
    }

    @Override
    public final void onFailure(Status status) {
        Exception exception = this.features.toException(status);
        this.pendingResult.setException(exception);
    }

    @Override
    public final void onException(RuntimeException exc) {
        this.pendingResult.setException(exc);
    }

    @Override
    public final void runTask(CallContext context) throws DeadObjectException {
        try {
            this.config.execute(context.request, this.pendingResult);
        } catch (DeadObjectException e) {
            throw e;
        } catch (RemoteException e) {
            onFailure(ApiTask.toStatus(e));
        } catch (RuntimeException exc) {
            this.pendingResult.setException(exc);
        }
    }

    @Override
    public final void setListening(final TaskWrapper wrapper, boolean flag) {
        Map map = (Map) wrapper.owner;
        Boolean valueOf = flag;
        final TaskCompletionSource taskCompletionSource = this.pendingResult;
        // The map entry keyed by the completion source records the flag; the listener added next
        // gets the same wrapper and source.
        map.put(taskCompletionSource, valueOf);
        taskCompletionSource.task.addCompleteListener(new TaskResultListener(wrapper, taskCompletionSource));
    }

    @Override
    public final boolean autoResolvesMissingFeatures(CallContext context) {
        return this.config.autoResolveMissingFeatures;
    }

    @Override
    public final Feature[] getRequiredFeatures(CallContext context) {
        return this.config.features;
    }
}
