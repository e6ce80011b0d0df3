package app.binding;

import android.view.View;

import app.analytics.SelectionEvent;
import com.sybemex.jiffy.onboarding.OnboardingInternal;

/**
 * A type of 0 (the back button) goes back. Any other value updates the selection and submits a
 * "worktime" event. The onboarding field must be assigned before the first click.
 */
public final class OnboardingClickListener3 implements android.view.View.OnClickListener {

    public final int type;
    public OnboardingInternal onboarding;


    public OnboardingClickListener3(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                onboarding.requireActivity().onBackPressed();
                break;
            default:
                onboarding.updateWorkTypes();
                final SelectionEvent event = new SelectionEvent("worktime");
                onboarding.tagsAdapter.post(event);
                break;
        }
    }

}
