/*
 * A Runnable tied to a ServiceBinder whose run reads the binder's callback; type selects a switch
 * branch, but both branches do the same thing.
 */
package tasks;

import android.os.Bundle;

public final class DelayedCallbackTask implements Runnable {
    public final int type;
    public final ServiceBinder owner;

    public DelayedCallbackTask(ServiceBinder serviceBinder, String name, Bundle extras, int type) {
        this.type = type;
        this.owner = serviceBinder;
    }

    @Override
    public final void run() {
        int type = this.type;
        ServiceBinder owner = this.owner;
        // Both kinds only require the callback to be present.
        switch (type) {
            case 0:
                {
                    // Dereferencing callback throws NullPointerException if the binder was built
                    // with a null callback.
                    owner.callback.getClass();
                    return;
                }
            default:
                {
                    owner.callback.getClass();
                    return;
                }
        }
    }
}
