/*
 * Fragment base that gets the shared FirebaseAnalytics in onAttach and, on every start, reports
 * the running subclass as the current screen of its activity.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import app.di.AppContainer;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsFragment extends Fragment {
    public FirebaseAnalytics analytics;

    @Override
    public void onAttach(Context context) {
        ld.j_2.j(context, "context");
        super.onAttach(context);
        AppContainer container = AppContainer.INSTANCE;
        this.analytics = AppContainer.getFirebaseAnalytics();
    }

    @Override
    public void onStart() {
        super.onStart();
        // analytics is assigned in onAttach, which runs before onStart.
        FirebaseAnalytics analytics = this.analytics;
        ld.j_2.g(analytics);
        Activity activity = this.requireActivity();
        String simpleName = this.getClass().getSimpleName();
        String name = this.getClass().getName();
        // The screen name is the subclass's simple name and the class override is its fully
        // qualified name, so each subclass reports itself.
        analytics.setCurrentScreen(activity, simpleName, name);
    }
}
