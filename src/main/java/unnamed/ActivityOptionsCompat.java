/*
 * Static pass-throughs to ActivityOptions factory methods: a scene transition from one shared view
 * and name, one from any number of view and name pairs, and a task-launch-behind option, each
 * returned unchanged from the platform.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityOptions;
import android.util.Pair;
import android.view.View;

public abstract class ActivityOptionsCompat {
    public static ActivityOptions makeSceneTransition(Activity activity, View view, String string) {
        return ActivityOptions.makeSceneTransitionAnimation(activity, view, string);
    }

    @SafeVarargs
    public static ActivityOptions makeSceneTransitionFromPairs(Activity activity, Pair<View, String>... pairs) {
        return ActivityOptions.makeSceneTransitionAnimation(activity, pairs);
    }

    public static ActivityOptions makeTaskLaunchBehind() {
        return ActivityOptions.makeTaskLaunchBehind();
    }
}
