/*
 * Handles clicks on an onboarding screen. Mode 0 sends a back press to the hosting activity; any
 * other mode applies the selection and posts a worktime SelectionEvent to tagsAdapter.
 */
package app.binding;

import android.view.View;

import app.analytics.SelectionEvent;
import com.sybemex.jiffy.onboarding.OnboardingActivities;

public final class OnboardingClickListener4 implements View.OnClickListener {
    /**
     * Must be assigned before the first click, because onClick dereferences it without a null
     * check.
     */
    public OnboardingActivities activity;

    public final int mode;

    public OnboardingClickListener4(final int type) {
        this.mode = type;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.mode) {
            case 0: {
                this.activity.requireActivity().onBackPressed();
                break;
            }
            default: {
                OnboardingActivities activity = this.activity;
                activity.applySelection();
                SelectionEvent item = new SelectionEvent("worktime");
                activity.tagsAdapter.post(item);
                break;
            }
        }
    }
}
