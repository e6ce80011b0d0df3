/*
 * Builds a view-model factory for one activity. It creates a SavedStateViewModelFactory from the
 * application, the activity and the activity's intent extras, wraps it in
 * FragmentViewModelDefaults and returns that inside a DefaultFactory.
 */
package app.ui2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityViewModelProvider extends ActivityComponentBase {

    public final LazyValueHolder component;

    public final Activity activity;

    public ActivityViewModelProvider(LazyValueHolder lazyValueHolder, Activity activity) {
        this.component = lazyValueHolder;
        this.activity = activity;
    }

    public final factories.DefaultFactory provideViewModel() {
        Application application = (Application) this.component.owner.sessionSource.context.getApplicationContext();
        // The application comes from component.owner.sessionSource.context. If it is null, this
        // throws with a provider-style message instead of returning null.
        if (application == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        Activity activity = this.activity;
        // The activity must be a ComponentActivity, or this cast throws.
        androidx.activity.ComponentActivity componentActivity = (androidx.activity.ComponentActivity) activity;
        // With no intent there are no extras, and null is passed on as the default arguments.
        Bundle extras = activity.getIntent() != null ? activity.getIntent().getExtras() : null;
        androidx.lifecycle.SavedStateViewModelFactory savedStateFactory = new androidx.lifecycle.SavedStateViewModelFactory(application, componentActivity, extras);
        defaults.FragmentViewModelDefaults ownerFactory = new defaults.FragmentViewModelDefaults(componentActivity, extras, savedStateFactory);
        int factoryFlag = factories.ViewModelFactories.ID;
        return new factories.DefaultFactory(ownerFactory);
    }
}
