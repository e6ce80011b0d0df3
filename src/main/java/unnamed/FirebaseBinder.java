/*
 * Binder that accepts intent requests only from this app's own uid and hands each one to the
 * hosted FirebaseMessagingService. The intent is dispatched through the service's l together with
 * a new TaskSource, and a TaskCallback plus a TaskRunner holding the request are then registered
 * on that source's task.
 */
package unnamed;

import android.content.Intent;
import android.os.Binder;

import com.google.firebase.messaging.FirebaseMessagingService;

public final class FirebaseBinder extends Binder {
    public final TypedDelegate mHost;

    public FirebaseBinder(final TypedDelegate host) {
        mHost = host;
    }

    public final void handleIntentRequest(final IntentHolder holder) {
        // Callers from any other uid get a SecurityException before any work is queued.
        final int uid = Binder.getCallingUid();
        if (uid != android.os.Process.myUid()) {
            throw new SecurityException("Binding only allowed within app");
        }
        final Intent intent = holder.intent;
        final FirebaseMessagingService service
                = (FirebaseMessagingService) mHost.target;
        final TaskSource taskSource = new TaskSource();
        service.l
                .execute(new IntentDispatchRunnable(
                        service,
                        intent,
                        taskSource,
                        (byte) 4
                ));

        taskSource.task.addListener(
                new TaskCallback((byte) 1),
                new TaskRunner(holder, (byte) 0)
        );
    }
}
