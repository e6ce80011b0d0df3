/*
 * First onboarding page, offering a Work and a Life choice. onViewCreated builds one
 * ActionButtonItem per choice, each with its label, SelectedFlow value and SelectionEvent tag, and
 * passes each item to OnboardingBinder. It then marks the items from the flow already stored in
 * the shared OnboardingViewModel. The start button is enabled only if some item satisfies the
 * EntryPredicate check.
 */
package com.sybemex.jiffy.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import app.analytics.FlowConsumer;
import app.analytics.OnboardingBaseFragment;
import app.analytics.OnboardingBinder;
import app.analytics.OnboardingButtonRegistry;
import app.analytics.SelectionEvent;
import app.args.EmptyArgs;
import app.binding.OnboardingStartBinding;
import app.items.ActionButtonItem;
import app.maps.MapSupport;
import app.ui2.DefaultAdapter;
import ui.item.BaseItem;
import unnamed.EntryPredicate;

public class OnBoardingStartFragment extends OnboardingBaseFragment<OnboardingStartBinding, EmptyArgs, DefaultAdapter> {
    public static final int INITIAL_STEP = 0;
    public ArrayList flowItems;

    @Override
    public final int getLayoutId() {
        return com.sybemex.jiffy.R.layout.onboarding_start;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // A fresh registry is made on each view creation and shared by both item bindings.
        OnboardingButtonRegistry helper = new OnboardingButtonRegistry();
        Context context = this.requireContext();
        ArrayList items = new ArrayList();
        String title = context.getString(com.sybemex.jiffy.R.string.onboarding_work_tracking);
        SelectedFlow flow = SelectedFlow.Work;
        SelectionEvent tag = new SelectionEvent("work");
        items.add(new ActionButtonItem(title, flow, tag));
        title = context.getString(com.sybemex.jiffy.R.string.onboarding_life_tracking);
        flow = SelectedFlow.Life;
        tag = new SelectionEvent("life");
        items.add(new ActionButtonItem(title, flow, tag));
        // Kept in a field so the flow marking and the button check below work on the same item
        // list.
        this.flowItems = items;
        items.stream().forEach(new OnboardingBinder(this, helper, 0));
        // Reading the stored flow lets an earlier choice show again whenever this view is rebuilt.
        SelectedFlow selectedFlow = this.getOnboardingState().flow;
        // Marking happens after the binder pass and before the start button state is computed from
        // the items.
        this.flowItems.stream().forEach(new FlowConsumer(selectedFlow, 0));
        ((OnboardingStartBinding) this.binding).startButton.setEnabled(this.flowItems.stream().anyMatch(new EntryPredicate((byte) 2)));
    }

    @Override
    public final MapSupport createFragmentArgs(Bundle savedInstanceState) {
        return new EmptyArgs();
    }

    @Override
    public final BaseItem createPresenter() {
        return new DefaultAdapter();
    }
}
