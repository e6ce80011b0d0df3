package app.ui2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityViewModelProvider extends ActivityComponentBase {

    public final LazyValueHolder holder;

    public final Activity activity;

    public ActivityViewModelProvider(LazyValueHolder lazyValueHolder, Activity activity) {
        this.holder = lazyValueHolder;
        this.activity = activity;
    }

    /**
     * Builds the view model factory from the application, the activity and its launch extras.
     */
    public final h8.p_2 provideViewModel() {
        Application application = (Application) this.holder.owner.contextModule.a.getApplicationContext();
        // Matches the non-null provider contract: a missing application fails here instead of
        // later.
        if (application == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        Activity activity = this.activity;
        // The activity must be an androidx.activity.l_2, or this cast throws.
        androidx.activity.l_2 componentActivity = (androidx.activity.l_2) activity;
        // Extras stay null when the activity has no intent.
        Bundle extras = activity.getIntent() != null ? activity.getIntent().getExtras() : null;
        androidx.lifecycle.h1_2 savedStateFactory = new androidx.lifecycle.h1_2(application, componentActivity, extras);
        c2.a_2 ownerFactory = new c2.a_2(componentActivity, extras, savedStateFactory);
        int factoryFlag = h8.g_2.s;
        return new h8.p_2(ownerFactory);
    }
}
