/*
 * Onboarding page that lists activity choices. On view creation it adds the names from
 * lifeCategoryNames to the shared OnboardingViewModel's choices, resets its own selectedActivities
 * list and hands each choice to OnboardingBinder. It then gives itself to the layout binding. When
 * the page pauses, applySelection copies the filtered and mapped selectedActivities into the view
 * model's selectedNames, replacing what was there.
 */
package com.sybemex.jiffy.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.maps.MapSupport;
import app.model2.ProjectFunction;
import app.analytics.OnboardingBinder;
import app.analytics.OnboardingButtonRegistry;
import ui.item.BaseItem;
import app.model2.ProjectPredicate;
import app.analytics.OnboardingBaseFragment;
import app.binding.OnboardingActivitiesBinding;
import app.analytics.OnboardingViewModel;
import app.args.EmptyArgs;
import app.ui2.DefaultAdapter;
import unnamed.WidgetReminderHelper;

public class OnboardingActivities extends OnboardingBaseFragment<OnboardingActivitiesBinding, EmptyArgs, DefaultAdapter> {
    public static final int defaultSelection;
    /**
     * Working list that is cleared on each view creation and turned into selectedNames by
     * applySelection.
     */
    public final ArrayList selectedActivities;

    static {
        defaultSelection = 0;
    }

    public OnboardingActivities() {
        super();
        this.selectedActivities = new ArrayList();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Saving on pause writes the selection back whenever the page stops being in the
        // foreground.
        this.applySelection();
    }

    @Override
    public final int getLayoutId() {
        return com.sybemex.jiffy.R.layout.onboarding_activities;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        OnboardingButtonRegistry helper = new OnboardingButtonRegistry();
        OnboardingViewModel navigator = this.getOnboardingState();
        Context context = this.requireContext();
        navigator.addChoices(WidgetReminderHelper.lifeCategoryNames(context));
        this.selectedActivities.clear();
        this.getOnboardingState().choices.stream().forEach(new OnboardingBinder(this, helper, 2));
        ((OnboardingActivitiesBinding) this.binding).setActivities(this);
    }

    @Override
    public final MapSupport createFragmentArgs(Bundle savedInstanceState) {
        return new EmptyArgs();
    }

    @Override
    public final BaseItem createPresenter() {
        return new DefaultAdapter();
    }

    public final void applySelection() {
        List selected = this.getOnboardingState().selectedNames;
        // Clearing the existing list in place keeps the same list object in the view model and
        // replaces the old names instead of appending to them.
        selected.clear();
        this.selectedActivities.stream().filter(new ProjectPredicate(11)).map(new ProjectFunction(8)).forEach(selected::add);
    }
}
