package unnamed;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * App-wide services, set up once by initialize when the application starts.
 */
public final class ServiceLocator {
    public static final ServiceLocator instance = new ServiceLocator();
    public static final ServiceLocator INSTANCE = instance;

    /** The application context, set by initialize. */
    public static Context appContext;

    private ServiceLocator() {
    }

    public final void initialize(Context context) {
        appContext = context.getApplicationContext();
    }

    public static FirebaseAnalytics analytics() {
        return FirebaseAnalytics.getInstance(appContext);
    }
}
