/*
 * Builds one ActivityViewModelProvider per holder from the application's SessionHolder and this
 * activity, with double-checked locking so that concurrent first calls still share one component.
 */
package app.component.managers;

import android.app.Activity;

import app.component.ViewBinder;
import app.ui2.ActivityViewModelProvider;
import app.ui2.LazyValueHolder;
import app.ui2.SessionHolder;

/**
 * Creates an activity's component on first request, under the application's component, and hands
 * out the same one afterwards.
 */
public final class ActivityComponentHolder {
    private final Activity activity;
    /**
     * Marked volatile so that the unlocked first check sees a fully built component that another
     * thread published.
     */
    private volatile Object component;

    public ActivityComponentHolder(Activity activity) {
        this.activity = activity;
    }

    public Object generatedComponent() {
        if (component == null) {
            synchronized (this) {
                if (component == null) {
                    // The Application must implement ViewBinder and return a SessionHolder;
                    // otherwise these casts throw.
                    SessionHolder session = (SessionHolder) ((ViewBinder) activity.getApplication()).generatedComponent();
                    component = new ActivityViewModelProvider(new LazyValueHolder(session), activity);
                }
            }
        }
        return component;
    }
}
