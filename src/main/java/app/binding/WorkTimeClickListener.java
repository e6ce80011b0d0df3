/*
 * Click handler for the onboarding work-time screen; the action number given at construction picks
 * what a click does. Action 0 sends a back press to the fragment's activity. Any other value runs
 * an ActionConsumer, built with code 9 and the selected-day flags from the onboarding state, over
 * each day item, then posts a "create" SelectionEvent to the tags adapter. workTime must be set
 * before a click.
 */
package app.binding;

import android.view.View;

import app.analytics.SelectionEvent;
import app.ui2.ActionConsumer;
import com.sybemex.jiffy.onboarding.OnboardingWorkTime;

public final class WorkTimeClickListener implements View.OnClickListener {

    // workTime
    public OnboardingWorkTime workTime;
    public final int action;

    public WorkTimeClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                workTime.requireActivity().onBackPressed();
                return;
            }
            default: {
                OnboardingWorkTime workTime = this.workTime;
                Boolean[] dayFlags = workTime.getOnboardingState().selectedDays;
                workTime.dayItems.stream().forEach(new ActionConsumer(9, dayFlags));
                workTime.tagsAdapter.post(new SelectionEvent("create"));
            }
        }
    }
}
