/*
 * Passes an activity class to the inherited constructor and adds nothing else.
 */
package unnamed;

public final class ActivityRoute extends IOUtils {
    public ActivityRoute(Class activityClass) {
        super(activityClass);
    }
}
