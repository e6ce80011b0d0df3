/*
 * Queues an incoming intent in shared state and starts this app's messaging-event service for it,
 * returning an Integer code for the outcome. The service class is resolved through the package
 * manager once and cached in SharedContext under its lock, so later calls skip the lookup. The
 * service is started wakefully when the shared context allows a wake lock, otherwise plainly.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import java.util.ArrayDeque;
import java.util.concurrent.Callable;

public final class MessagingServiceStarter implements Callable {
    public final Context context;
    public final Intent intent;

    public MessagingServiceStarter(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final Object call() {
        Context context = this.context;
        Intent intent = this.intent;
        SharedContext shared = SharedContext.getInstance();
        ((ArrayDeque) shared.pendingIntents).offer(intent);
        Intent serviceIntent = new Intent("com.google.firebase.MESSAGING_EVENT");
        serviceIntent.setPackage(context.getPackageName());
        String serviceClassName;
        resolve: {
            synchronized (shared) {
                serviceClassName = (String) shared.serviceClassName;
                // A name cached by an earlier call skips the lookup.
                if (serviceClassName != null) {
                    break resolve;
                }
                ResolveInfo info = context.getPackageManager().resolveService(serviceIntent, 0);
                if (info != null) {
                    ServiceInfo serviceInfo = info.serviceInfo;
                    if (serviceInfo != null && context.getPackageName().equals(serviceInfo.packageName)) {
                        String name = serviceInfo.name;
                        if (name != null) {
                            // A leading dot marks a name relative to the package
                            if (name.startsWith(".")) {
                                // For package p.q and name .S this gives p.q.S.
                                serviceClassName = context.getPackageName() + serviceInfo.name;
                                shared.serviceClassName = serviceClassName;
                            } else {
                                serviceClassName = serviceInfo.name;
                                shared.serviceClassName = serviceClassName;
                            }
                            break resolve;
                        }
                    }
                }
            }
            // With no match nothing is cached, so the next call queries again, and the intent
            // stays scoped to the package without a class.
            serviceClassName = null;
        }
        if (serviceClassName != null) {
            serviceIntent.setClassName(context.getPackageName(), serviceClassName);
        }
        int result = 401;
        try {
            // A returned component gives -1, null gives 404, an IllegalStateException gives 402,
            // and a SecurityException keeps 401.
            result = (shared.canHoldWakeLock(context) ? androidx.legacy.content.WakefulBroadcastReceiver.startWakefulService(context, serviceIntent) : context.startService(serviceIntent)) == null ? 404 : -1;
        } catch (SecurityException e) {
        } catch (IllegalStateException e) {
            e.toString();
            result = 402;
        }
        return result;
    }
}
