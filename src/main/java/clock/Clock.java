package clock;

import android.content.Context;

/**
 * The clock of the running app, made once at start with the application context.
 */
public final class Clock {
    public final Context context;

    public Clock(Context context) {
        this.context = context;
    }
}
