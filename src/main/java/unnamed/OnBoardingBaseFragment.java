/*
 * Base fragment for onboarding screens that owns an EventRouter with no bus and an empty weak
 * target, and reaches the hosting activity's view model.
 */
package unnamed;

import com.sybemex.jiffy.onboarding.OnBoardingActivity;

import java.lang.ref.WeakReference;

public abstract class OnBoardingBaseFragment<BINDER extends androidx.databinding.a, BUNDLE extends app.maps.MapSupport, PRESENTER extends EntryBase> extends app.ui2.BaseBindingFragment<BINDER, BUNDLE, PRESENTER> {

    public final EventRouter eventRouter;
    public WidgetReminderHelper reminderHelper;

    public OnBoardingBaseFragment() {
        EventRouter router = new EventRouter((eventbus.EventBus) null);
        router.target = new WeakReference<>(null);
        this.eventRouter = router;
    }

    public final app.analytics.OnboardingViewModel getOnBoardingNavigator() {
        // requireActivity throws if the fragment is detached, and the cast requires the host to be
        // an OnBoardingActivity.
        return ((OnBoardingActivity) requireActivity()).viewModel;
    }
}
