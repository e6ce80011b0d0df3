/*
 * Stand-in for a build-time instrumentation agent's activity hook: the agent is not part of this
 * build, so the hook records nothing.
 */
package instrumentation.lifecycle.hooks;

import android.app.Activity;

public final class ActivityHooks {
    private ActivityHooks() {
    }

    /** Called at the start of an activity's onCreate. */
    public static void onCreate(Activity activity) {
    }
}
