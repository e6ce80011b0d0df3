package app.analytics;

import com.sybemex.jiffy.onboarding.OnBoardingActivity;

import app.jiffy.helpers.JiffyHelpers;
import app.maps.MapSupport;
import ui.item.BaseItem;
import app.ui2.BaseBindingFragment;

public abstract class OnboardingBaseFragment<BINDER extends androidx.databinding.ViewDataBinding, BUNDLE extends MapSupport, PRESENTER extends BaseItem>
        extends BaseBindingFragment<BINDER, BUNDLE, PRESENTER> {
    public unnamed.WidgetReminderHelper userManager;
    public final OnboardingEventBus tagsAdapter = new OnboardingEventBus();

    /**
     * The activity must be an OnBoardingActivity or the cast throws ClassCastException. Fragments
     * under one activity all read that activity's viewModel.
     */
    public final OnboardingViewModel getOnboardingState() {
        return ((OnBoardingActivity) requireActivity()).viewModel;
    }
}
