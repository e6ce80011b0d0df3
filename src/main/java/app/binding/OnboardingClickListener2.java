/*
 * Click listener for an onboarding step, chosen by action; activity must be assigned before any
 * click arrives. Action 0 triggers back navigation on the hosting activity. Any other action saves
 * the freelance name, then posts a SelectionEvent for "customer" to tagsAdapter.
 */
package app.binding;

import android.view.View;

import com.sybemex.jiffy.onboarding.OnboardingFreelance;

import app.analytics.SelectionEvent;

public final class OnboardingClickListener2 implements View.OnClickListener
{
    public final int action;
    public OnboardingFreelance activity;
    
    public OnboardingClickListener2(final int action) {
        this.action = action;
    }
    
    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            case 0: {
                this.activity.requireActivity().onBackPressed();
                return;
            }
            default: {
                final OnboardingFreelance activity = this.activity;
                activity.saveFreelanceName();
                final SelectionEvent event = new SelectionEvent("customer");
                activity.tagsAdapter.post(event);
                return;
            }
        }
    }
}
