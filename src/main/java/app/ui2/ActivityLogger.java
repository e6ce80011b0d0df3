/*
 * Application-wide lifecycle listener that logs, under the Jiffy tag, the class name of each
 * activity as it is created; every other callback only checks its arguments for null.
 */
package app.ui2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;
import app.util.Log2;

/**
 * Has no state, so the single INSTANCE can serve every activity.
 */
public final class ActivityLogger implements Application.ActivityLifecycleCallbacks {

    public static final ActivityLogger INSTANCE = new ActivityLogger();

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Logs the fully qualified name, one line each time an activity is created, including when
        // it is recreated.
        Log2.info("Jiffy", activity.getClass().getName());
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Both arguments are required here, so a null bundle throws, whereas onActivityCreated
        // accepts one.
        Intrinsics.checkNotNullParameter(bundle, "outState");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
