package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Makes the main screen the activity that backup callbacks reach (ActivityHolder.current), as the
 * backup screens do for themselves.
 */
public final class BackupStarter {
    public final void attach(Activity activity) {
        ActivityHolder.current = new WeakReference<>(activity);
    }
}
