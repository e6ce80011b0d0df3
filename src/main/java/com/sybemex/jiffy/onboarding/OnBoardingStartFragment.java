package com.sybemex.jiffy.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import unnamed.BaseTimeTreeView;
import unnamed.ChipSetupConsumer;
import unnamed.ChipViewFactory;
import unnamed.EntryBase;
import unnamed.EntryPredicate;
import unnamed.FlowItem;
import unnamed.FlowMatchConsumer;
import unnamed.FlowTag;
import unnamed.OnBoardingBaseFragment;
import app.binding.OnboardingStartBinding;
import unnamed.SavedBundleHolder;
import unnamed.ViewModelStub;

/**
 * First onboarding page: chooses between the work and life flows.
 */
public class OnBoardingStartFragment extends OnBoardingBaseFragment<OnboardingStartBinding, SavedBundleHolder, ViewModelStub> {
    public ArrayList flowItems;

    @Override
    public final int getLayoutId() {
        return com.sybemex.jiffy.R.layout.onboarding_start;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ChipViewFactory helper = new ChipViewFactory();
        Context context = this.requireContext();
        ArrayList items = new ArrayList();
        String title = context.getString(com.sybemex.jiffy.R.string.onboarding_work_tracking);
        SelectedFlow flow = SelectedFlow.Work;
        FlowTag tag = new FlowTag("work");
        items.add(new FlowItem(title, flow, tag));
        title = context.getString(com.sybemex.jiffy.R.string.onboarding_life_tracking);
        flow = SelectedFlow.Life;
        tag = new FlowTag("life");
        items.add(new FlowItem(title, flow, tag));
        this.flowItems = items;
        items.stream().forEach(new ChipSetupConsumer(this, helper, (byte) 0));
        // The navigator's current flow is applied to the items before the anyMatch below, whose
        // result enables the next button.
        SelectedFlow selectedFlow = this.getOnBoardingNavigator().getSelectedFlow();
        this.flowItems.stream().forEach(new FlowMatchConsumer(selectedFlow, (byte) 0));
        ((OnboardingStartBinding) this.getBinding()).nextButton.setEnabled(this.flowItems.stream().anyMatch(new EntryPredicate((byte) 2)));
    }

    @Override
    public final BaseTimeTreeView createStateHolder(Bundle savedInstanceState) {
        return new SavedBundleHolder((byte) 4);
    }

    @Override
    public final EntryBase createEntry() {
        return new ViewModelStub();
    }
}
