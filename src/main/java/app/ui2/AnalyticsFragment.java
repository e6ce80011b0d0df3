package app.ui2;

import android.app.Activity;
import android.content.Context;

import app.di.AppContainer;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Reports each screen to Firebase Analytics, named by the subclass's simple and full class name.
 */
public class AnalyticsFragment extends androidx.fragment.app.x {
    public FirebaseAnalytics analytics;

    @Override
    public void Q(Context context) {
        ld.j_2.j(context, "context");
        super.Q(context);
        AppContainer container = AppContainer.INSTANCE;
        this.analytics = AppContainer.getFirebaseAnalytics();
    }

    @Override
    public void h0() {
        this.W = true;
        // analytics is assigned in Q, which must run before h0.
        FirebaseAnalytics analytics = this.analytics;
        ld.j_2.g(analytics);
        Activity activity = this.o0();
        String simpleName = this.getClass().getSimpleName();
        String name = this.getClass().getName();
        analytics.setCurrentScreen(activity, simpleName, name);
    }
}
