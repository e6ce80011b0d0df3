package routing;

import android.os.Handler;
import android.os.Looper;

import androidx.navigation.NavController;

/** Navigation that background tasks may start: the navigation itself runs on the main thread. */
public final class RangeFactory {
    private RangeFactory() {
    }

    /**
     * Follows action from the controller's current destination; with onMainThread, a call from
     * another thread is posted to the main thread, where the navigation component must run.
     */
    public static void navigate(NavController controller, int action, boolean onMainThread) {
        if (onMainThread && Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> controller.navigate(action));
        } else {
            controller.navigate(action);
        }
    }
}
