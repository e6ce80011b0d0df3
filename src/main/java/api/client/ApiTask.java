/*
 * Base for queued API calls, tagged with an integer type fixed at construction; subclasses run the
 * call against a CallContext, report failures and exceptions, and register completion tracking
 * through setListening.
 */
package api.client;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import app.work2.TaskWrapper;

public abstract class ApiTask {
    public final int type;

    public ApiTask(int i) {
        this.type = i;
    }

    public static Status toStatus(RemoteException remoteException) {
        String simpleName = remoteException.getClass().getSimpleName();
        String localizedMessage = remoteException.getLocalizedMessage();
        // Capacity covers the class name, the two-character separator and the message; for example
        // a RemoteException with message x gives "RemoteException: x" under status code 19.
        StringBuilder sb = new StringBuilder(simpleName.length() + 2 + String.valueOf(localizedMessage).length());
        sb.append(simpleName).append(": ").append(localizedMessage);
        return new Status(sb.toString(), 19);
    }

    public abstract void onFailure(Status status);

    public abstract void onException(RuntimeException runtimeException);

    public abstract void runTask(CallContext context) throws DeadObjectException;

    public abstract void setListening(TaskWrapper wrapper, boolean z);
}
