/*
 * Host activity for the onboarding fragments, with window transitions switched off on entry and
 * exit. Each attaching fragment that is an OnboardingBaseFragment receives this activity's
 * OnboardingEventBus, by weak reference, and its WidgetReminderHelper. All pages therefore share
 * these objects along with the activity-scoped OnboardingViewModel.
 */
package com.sybemex.jiffy.onboarding;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.sybemex.jiffy.R;

import java.lang.ref.WeakReference;

import app.analytics.OnboardingBaseFragment;
import app.analytics.OnboardingEventBus;
import app.analytics.OnboardingViewModel;
import unnamed.WidgetReminderHelper;

public class OnBoardingActivity extends AppCompatActivity {
    public static final int $stable;
    public final OnboardingEventBus navigationHelper;
    public OnboardingViewModel viewModel;
    public final WidgetReminderHelper flowHelper;

    static {
        $stable = 0;
    }

    public OnBoardingActivity() {
        super();
        this.navigationHelper = new OnboardingEventBus(this);
        this.flowHelper = new WidgetReminderHelper((byte) 7);

    }

    @Override
    public final void finish() {
        super.finish();
        // Zero animation resources remove the exit transition, and the call has to follow
        // super.finish to take effect.
        this.overridePendingTransition(0, 0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.overridePendingTransition(0, 0);
        this.setContentView(R.layout.onboarding_activity);
        // Activity-scoped, so the view model survives configuration changes together with this
        // activity.
        this.viewModel = new ViewModelProvider(this).get(OnboardingViewModel.class);
        // On recreation the fragment manager restores the existing page itself, so adding it again
        // here would stack a duplicate.
        if (savedInstanceState == null) {
            // show the first onboarding page
            getSupportFragmentManager().beginTransaction()
                    .setReorderingAllowed(true)
                    .add(R.id.content, new OnBoardingStartFragment())
                    .commit();
        }

    }

    @Override
    public final void onAttachFragment(Fragment fragment) {
        if (fragment instanceof OnboardingBaseFragment) {
            OnboardingBaseFragment baseFragment = (OnboardingBaseFragment) fragment;
            OnboardingEventBus activityRef = baseFragment.tagsAdapter;
            // Each fragment's bus gets only a weak link to the activity's helper, so the fragment
            // side does not keep the helper reachable.
            activityRef.ownerRef = new WeakReference<>(this.navigationHelper);
            baseFragment.userManager = this.flowHelper;
        }

    }
}
