package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * The backup screen's activity, held weakly so that callbacks can reach it without keeping it
 * alive.
 */
public final class ActivityHolder {
    public static WeakReference<Activity> current = new WeakReference<>(null);

    private ActivityHolder() {
    }
}
