/*
 * Click handler for two onboarding buttons, chosen by mode: mode 0 acts as a back press on the
 * host's activity, and any other mode saves the host's selections and then posts a "worktime"
 * SelectionEvent through its tags adapter. host must be set before the first click.
 */
package app.binding;

import android.view.View;

import app.analytics.SelectionEvent;
import com.sybemex.jiffy.onboarding.OnboardingCustomer;

public final class OnboardingClickListener implements View.OnClickListener {
    public final int mode;

    public OnboardingCustomer host;

    public OnboardingClickListener(final int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(final View view) {
        switch (mode) {
            case 0:
            host.requireActivity().onBackPressed();
            break;
            default:
            final OnboardingCustomer customer = host;
            customer.saveSelections();
            final SelectionEvent event = new SelectionEvent("worktime");
            customer.tagsAdapter.post(event);
            break;
        }
        return;
    }
}
