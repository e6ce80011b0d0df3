/*
 * Packs one deferred action into a Runnable, chosen by the mode byte. Depending on the mode,
 * requestCode serves as a typeface style, a request code, an add argument or a notification id.
 * Modes 1 and 2 deliver activity results through a ComponentResultRegistry; the other modes apply
 * a typeface, add an intent or post a notification.
 */
package unnamed;

import android.app.Notification;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.activity.result.ActivityResultRegistry;
import androidx.work.impl.foreground.SystemForegroundService;

public final class ResultDispatchTask implements Runnable {
    public final byte mode;
    public final Object target;
    public final int requestCode;
    public final Object payload;

    public ResultDispatchTask(Object target, int requestCode, Object payload, byte mode) {
        this.mode = mode;
        this.target = target;
        this.requestCode = requestCode;
        this.payload = payload;
    }

    /**
     * Stores the same four fields as the other constructor; only the argument order differs.
     */
    public ResultDispatchTask(Object payload, Object target, int requestCode, byte mode) {
        this.mode = mode;
        this.payload = payload;
        this.target = target;
        this.requestCode = requestCode;
    }

    @Override
    public final void run() {
        byte currentMode = this.mode;
        Object payload = this.payload;
        int requestCode = this.requestCode;
        Object target = this.target;
        switch (currentMode) {
            case (byte) 0:
                ((TextView) payload).setTypeface((Typeface) target, requestCode);
                return;
            case (byte) 1:
                ActivityResultRegistry registry = (ComponentResultRegistry) target;
                Object result = ((ImmediateResult) payload).value;
                // A request code with no registered key drops the result silently.
                String key = (String) registry.mRcToKey.get(requestCode);
                if (key != null) {
                    RegisteredCallback registered = (RegisteredCallback) registry.mKeyToCallback.get(key);
                    if (registered != null) {
                        ResultHandler handler = registered.callback;
                        // The result is delivered only if the key was still marked launched;
                        // otherwise the registered callback receives nothing and the result is
                        // discarded.
                        if (registry.mLaunchedKeys.remove(key)) {
                            handler.onResult(result);
                        }
                    } else {
                        // With no callback registered, the parsed result is stored under its key
                        // and any raw pending entry for that key is removed.
                        registry.mPendingResults.remove(key);
                        registry.mParsedPendingResults.put(key, result);
                    }
                }
                return;
            case (byte) 2:
                // Reports the send failure as result code 0, with the exception attached as an
                // extra on an INTENT_SENDER_REQUEST intent.
                IntentSender.SendIntentException sendIntentException = (IntentSender.SendIntentException) payload;
                ((ComponentResultRegistry) target).dispatchResult(requestCode, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", sendIntentException));
                return;
            case (byte) 3:
                ((IntentDispatcher) payload).add((Intent) target, requestCode);
                return;
            // Any mode value other than 0 to 3 posts the payload notification with requestCode as
            // its id.
            default:
                ((SystemForegroundService) target).mNotificationManager.notify(requestCode, (Notification) payload);
                return;
        }
    }
}
