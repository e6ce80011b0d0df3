package com.sybemex.jiffy.onboarding;

import android.os.Bundle;

import com.sybemex.jiffy.R;

import java.lang.ref.WeakReference;

import unnamed.EventRouter;
import unnamed.OnBoardingBaseFragment;
import unnamed.OnboardingViewModel;
import unnamed.WidgetReminderHelper;
import unnamed.bo0;
import unnamed.i53;
import unnamed.j8;
import unnamed.lh;
import unnamed.uo0;

/**
 * Hosts the onboarding pages and gives every page the same router target and state holder.
 */
public class OnBoardingActivity extends j8 {
    public static final int $stable;
    public final EventRouter navigationHelper;
    public OnboardingViewModel viewModel;
    public final WidgetReminderHelper flowHelper;

    static {
        $stable = 0;
    }

    public OnBoardingActivity() {
        super();
        this.navigationHelper = new EventRouter(this);
        this.flowHelper = new WidgetReminderHelper((byte) 7);

    }

    @Override
    public final void finish() {
        super.finish();
        // Zero resources turn off the window animation on close, matching onCreate.
        this.overridePendingTransition(0, 0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.overridePendingTransition(0, 0);
        this.setContentView(R.layout.onboarding_activity);
        this.viewModel = (OnboardingViewModel) new i53(this).m(OnboardingViewModel.class);
        // Only on first creation; after recreation the fragment manager restores the page itself,
        // and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            // show the first onboarding page
            uo0 fragmentManager = this.t();
            lh transaction = new lh(fragmentManager);
            transaction.p = true;
            transaction.f(R.id.content, new OnboardingWork(), null, 1);
            transaction.e(false);
        }

    }

    @Override
    public final void v(bo0 fragment) {
        if (fragment instanceof OnBoardingBaseFragment) {
            OnBoardingBaseFragment baseFragment = (OnBoardingBaseFragment) fragment;
            EventRouter activityRef = baseFragment.getActivityRef();
            // The router holds the helper only weakly, so a page does not keep it alive.
            activityRef.target = new WeakReference<>(this.navigationHelper);
            baseFragment.setStateHolder(this.flowHelper);
        }

    }
}
