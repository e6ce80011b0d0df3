package com.sybemex.jiffy.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseTimeTreeView;
import unnamed.ChildrenMapper;
import unnamed.ChipSetupConsumer;
import unnamed.ChipViewFactory;
import unnamed.DispatchConsumer;
import unnamed.EntryBase;
import unnamed.EntryPredicate;
import unnamed.OnBoardingBaseFragment;
import unnamed.OnboardingActivitiesBinding;
import unnamed.OnboardingViewModel;
import unnamed.SavedBundleHolder;
import unnamed.ViewModelStub;
import unnamed.WidgetReminderHelper;

/**
 * Onboarding page that offers life categories as chips; X copies the selection into the navigator.
 */
public class OnboardingActivities extends OnBoardingBaseFragment<OnboardingActivitiesBinding, SavedBundleHolder, ViewModelStub> {
    public static final int defaultSelection;
    public final ArrayList selectionItems;

    static {
        defaultSelection = 0;
    }

    public OnboardingActivities() {
        super();
        this.selectionItems = new ArrayList();
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.applySelection();
    }

    @Override
    public final int getLayoutId() {
        return com.sybemex.jiffy.R.layout.onboarding_activities;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ChipViewFactory helper = new ChipViewFactory();
        OnboardingViewModel navigator = this.getOnBoardingNavigator();
        Context context = this.requireContext();
        // Options are reset from the localised category names each time the view is built.
        navigator.setOptions(WidgetReminderHelper.lifeCategoryNames(context));
        // Emptied before the chips are set up again, so a rebuilt view starts from no entries.
        this.selectionItems.clear();
        this.getOnBoardingNavigator().getItems().stream().forEach(new ChipSetupConsumer(this, helper, (byte) 2));
        ((OnboardingActivitiesBinding) this.getBinding()).setFragment(this);
    }

    @Override
    public final BaseTimeTreeView createStateHolder(Bundle savedInstanceState) {
        return new SavedBundleHolder((byte) 4);
    }

    @Override
    public final EntryBase createEntry() {
        return new ViewModelStub();
    }

    public final void applySelection() {
        // The navigator's list is cleared and refilled in place rather than replaced.
        List selected = this.getOnBoardingNavigator().getSelected();
        selected.clear();
        this.selectionItems.stream().filter(new EntryPredicate((byte) 3)).map(new ChildrenMapper((byte) 1)).forEach(new DispatchConsumer(selected, (byte) 3));
    }
}
