/*
 * Marks onboarding option buttons as checked when they match the already selected flow, with the
 * matching rule chosen by the variant given at construction. It is applied to each
 * ActionButtonItem in turn and only ever sets checked to true. Variant 0 also treats any two work
 * flows as a match, variant 1 needs the identical flow, and every other variant also treats any
 * two employee flows as a match.
 */
package app.analytics;

import com.sybemex.jiffy.onboarding.OnBoardingStartFragment;
import com.sybemex.jiffy.onboarding.OnboardingCompany;
import com.sybemex.jiffy.onboarding.OnboardingWork;
import com.sybemex.jiffy.onboarding.SelectedFlow;

import java.util.function.Consumer;

import app.items.ActionButtonItem;

public final class FlowConsumer implements Consumer {
    public final int variant;
    public final SelectedFlow flow;

    public FlowConsumer(SelectedFlow flow2, int variant) {
        this.variant = variant;
        this.flow = flow2;
    }

    @Override
    public final void accept(Object obj) {
        int variant = this.variant;
        SelectedFlow selectedFlow = this.flow;
        switch (variant) {
            case 0:
                ActionButtonItem actionButtonItem = (ActionButtonItem) obj;
                int def = OnBoardingStartFragment.INITIAL_STEP;
                SelectedFlow selectedFlow2 = actionButtonItem.value;
                // Reference comparison, so only the button holding the selected flow itself is
                // checked here.
                if (selectedFlow == selectedFlow2) {
                    actionButtonItem.setChecked(true);
                }
                // Any selected work flow also checks every work button, so several buttons may end
                // up checked.
                if (selectedFlow.isWork() && selectedFlow2.isWork()) {
                    actionButtonItem.setChecked(true);
                    return;
                }
                return;
            case 1:
                ActionButtonItem actionButtonItem2 = (ActionButtonItem) obj;
                int def2 = OnboardingCompany.INITIAL_STEP;
                // Variant 1 accepts only the identical flow.
                if (selectedFlow == actionButtonItem2.value) {
                    actionButtonItem2.setChecked(true);
                    return;
                }
                return;
            default:
                ActionButtonItem actionButtonItem3 = (ActionButtonItem) obj;
                int def3 = OnboardingWork.INITIAL_STEP;
                SelectedFlow selectedFlow3 = actionButtonItem3.value;
                if (selectedFlow == selectedFlow3) {
                    actionButtonItem3.setChecked(true);
                }
                // Employee flows match each other here the same way work flows do in variant 0.
                if (selectedFlow.isEmployee() && selectedFlow3.isEmployee()) {
                    actionButtonItem3.setChecked(true);
                    return;
                }
                return;
        }
    }
}
