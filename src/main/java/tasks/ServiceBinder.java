/*
 * A binder stub that carries a ServiceCallback, which the runnables in this package read, and a
 * Handler bound to the main looper.
 */
package tasks;

import android.os.Handler;
import android.os.Looper;

import ipc.ServiceInterface;
import ipc.Stub;

import service.ServiceCallback;

public final class ServiceBinder extends Stub {
    public final ServiceCallback callback;
    public final Handler handler;

    public ServiceBinder(ServiceCallback serviceCallback) {
        super();
        this.callback = serviceCallback;
        // Registering this object under the descriptor lets an in-process lookup by that
        // descriptor return the object itself.
        attachInterface(this, ServiceInterface.DESCRIPTOR);
        this.handler = new Handler(Looper.getMainLooper());
    }
}
