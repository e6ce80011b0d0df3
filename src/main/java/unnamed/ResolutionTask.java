/*
 * Holds an intent and a GoogleApiActivity; run starts the intent for a result from that activity
 * and does nothing when the intent is null.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiActivity;

/**
 * Starts the resolution intent for a result, if one was given.
 */
public final class ResolutionTask extends Task2 {
    public final Intent intent;
    public final GoogleApiActivity activity;

    public ResolutionTask(final Intent intent, final GoogleApiActivity activity) {
        this.intent = intent;
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.intent != null) {
            // Whatever result comes back is delivered to the activity under request code 2.
            this.activity.startActivityForResult(this.intent, 2);
        }
    }
}
