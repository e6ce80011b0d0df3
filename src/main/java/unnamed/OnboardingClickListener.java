/*
 * One listener class serves two onboarding buttons, chosen by the sign byte. A value of 0 acts as
 * back. Any other value saves the freelance name and posts a "customer" SelectionEvent through the
 * tags adapter.
 */
package unnamed;

import android.view.View;

import com.sybemex.jiffy.onboarding.OnboardingFreelance;
import app.analytics.SelectionEvent;

public final class OnboardingClickListener implements View.OnClickListener {
    public final byte sign;
    /**
     * Must be assigned before the first click, because onClick uses it without a null check.
     */
    public OnboardingFreelance onboarding;

    public OnboardingClickListener(byte sign) {
        this.sign = sign;
    }

    @Override
    public final void onClick(View view) {
        switch (this.sign) {
            case 0:
                this.onboarding.requireActivity().onBackPressed();
                break;
            default:
                OnboardingFreelance onboarding = this.onboarding;
                onboarding.saveFreelanceName();
                onboarding.tagsAdapter.post(new SelectionEvent("customer"));
        }
    }
}
