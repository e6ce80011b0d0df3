package unnamed;

import android.window.OnBackInvokedCallback;

/**
 * A back callback (API 33 and later) that runs the given action on back; BackCallbackCompat
 * makes it with kind 2.
 */
public final class RunnableBackCallback implements OnBackInvokedCallback {
    public final Runnable action;
    public final byte kind;

    public RunnableBackCallback(Runnable action, byte kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final void onBackInvoked() {
        action.run();
    }
}
