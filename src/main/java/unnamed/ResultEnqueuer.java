/*
 * Posts a pending call to the API manager's Handler and returns the same call to the caller.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.atomic.AtomicInteger;

public final class ResultEnqueuer extends ApiClientBase {
    public final ApiInstance manager;

    public ResultEnqueuer(ApiInstance manager) {
        this.manager = manager;
    }

    public final PendingCall enqueue(PendingCall client) {

        // The call is prepared before it is posted, so the handler only receives prepared calls.
        client.prepareForEnqueue();
        ApiManager core = manager.apiManager;
        // Throws NullPointerException right away if the manager has no apiManager.
        core.getClass();
        CallWrapper py = new CallWrapper(client);
        AtomicInteger num = core.sequence;
        CallMessage manHandler = new CallMessage(py, num.get(), manager);
        Handler handler = core.handler;
        // Message code 4 carries the wrapped call, together with the sequence number read at this
        // moment.
        Message msg = handler.obtainMessage(4, manHandler);
        handler.sendMessage(msg);
        return client;
    }
}
