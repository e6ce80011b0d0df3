/*
 * A Runnable whose only work is to read its binder's callback, failing with NullPointerException
 * when that callback is null.
 */
package tasks;

import android.net.Uri;
import android.os.Bundle;

public final class CallbackTask implements Runnable {
    public final ServiceBinder owner;

    public CallbackTask(ServiceBinder serviceBinder, int code, Uri uri, boolean result, Bundle extras) {
        this.owner = serviceBinder;
    }

    @Override
    public final void run() {
        owner.callback.getClass();
    }
}
