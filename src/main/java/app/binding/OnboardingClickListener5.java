/*
 * Routes a view click either to the first matching onboarding flow or to back navigation, using
 * the OnboardingWork held in work.
 */
package app.binding;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import app.model2.ProjectPredicate;
import app.ui2.ActionConsumer;
import com.sybemex.jiffy.onboarding.OnboardingWork;

/**
 * action selects the behaviour. 0 acts on the first onboarding item that matches the predicate;
 * any other value goes back.
 */
public final class OnboardingClickListener5 implements View.OnClickListener {
    public final int action;
    /**
     * Must be assigned before the first click, since both branches use it without a null check.
     */
    public OnboardingWork work;

    public OnboardingClickListener5(final int action) {
        this.action = action;
    }

    @Override
    public final void onClick(final View v) {
        switch(this.action) {
            case 0: {
                final OnboardingWork work = this.work;
                // Keeps the first flow that passes ProjectPredicate(12) and hands it to an
                // ActionConsumer holding work; with no match the click does nothing.
                work.flows.stream().filter(new ProjectPredicate(12)).findFirst()
                        .ifPresent(new ActionConsumer(8, work));
                break;
            }
            default: {
                final FragmentActivity activity = this.work.requireActivity();
                activity.onBackPressed();
                break;
            }
        }
    }
}
