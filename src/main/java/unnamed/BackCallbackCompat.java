/*
 * Wraps the platform predictive-back API in static helpers. A caller finds the dispatcher for a
 * view and builds a callback from a Runnable. It then registers that callback and later
 * unregisters it, using the same dispatcher and callback pair.
 */
package unnamed;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public abstract class BackCallbackCompat {
    public static OnBackInvokedDispatcher getBackDispatcher(final View v) {
        return v.findOnBackInvokedDispatcher();
    }

    public static OnBackInvokedCallback createBackCallback(Runnable onBackInvokedCallback) {
        // A null Runnable throws NullPointerException here.
        Objects.requireNonNull(onBackInvokedCallback);
        final RunnableBackCallback ls = new RunnableBackCallback(onBackInvokedCallback, (byte) 2);
        return ls;
    }

    /**
     * Overlay priority puts this callback ahead of default-priority ones. Both arguments are cast,
     * so any other types throw ClassCastException.
     */
    public static void registerBackCallback(Object dis, Object call) {
        ((OnBackInvokedDispatcher) dis).registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, (OnBackInvokedCallback) call);
    }

    public static void unregisterBackCallback(Object dis, Object call) {
        ((OnBackInvokedDispatcher) dis).unregisterOnBackInvokedCallback((OnBackInvokedCallback) call);
    }
}
