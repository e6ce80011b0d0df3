/*
 * Onboarding page that offers employee and freelance as two action buttons. onViewCreated creates
 * the items, stores them in flows and binds each through an OnboardingBinder with a fresh chip
 * registry. It then passes the flow held in the shared onboarding state to a FlowConsumer over the
 * same items, and enables the action button only when some item passes an EntryPredicate check.
 */
package com.sybemex.jiffy.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.sybemex.jiffy.R;

import java.util.ArrayList;

import app.analytics.FlowConsumer;
import app.analytics.OnboardingBaseFragment;
import app.analytics.OnboardingBinder;
import app.analytics.OnboardingButtonRegistry;
import app.analytics.SelectionEvent;
import app.args.EmptyArgs;
import app.binding.OnboardingWorkBinding;
import app.items.ActionButtonItem;
import app.maps.MapSupport;
import app.ui2.DefaultAdapter;
import ui.item.BaseItem;
import unnamed.EntryPredicate;

public class OnboardingWork extends OnboardingBaseFragment<OnboardingWorkBinding,
		EmptyArgs, DefaultAdapter> {

	public static final int INITIAL_STEP = 0;
	/**
	 * Reassigned on every onViewCreated, so it holds only the items built for the current view.
	 */
	public ArrayList flows;

	@Override
	public final int getLayoutId() {
		return R.layout.onboarding_work;
	}

	@Override
	public final void onViewCreated(View view, Bundle bundle) {
		OnboardingButtonRegistry chipFactory = new OnboardingButtonRegistry();
		Context context = this.getContext();

		ArrayList list = new ArrayList();

		// Items are built in this fixed order, employee first, and each carries its SelectedFlow
		// and selection event.
		list.add(new ActionButtonItem(context.getString(R.string.onboarding_work_employee),
				SelectedFlow.Employee, new SelectionEvent("employee")));
		list.add(new ActionButtonItem(context.getString(R.string.onboarding_work_freelance),
				SelectedFlow.Freelance, new SelectionEvent("freelance")));

		this.flows = list;
		list.forEach(new OnboardingBinder(this, chipFactory, 5));

		SelectedFlow selected = getOnboardingState().flow;

		// Runs after the binder loop, so the consumer sees items that have already been bound.
		this.flows.forEach(new FlowConsumer(selected, 2));

		OnboardingWorkBinding binding = (OnboardingWorkBinding) this.binding;
		boolean hasMatch = this.flows.stream().anyMatch(new EntryPredicate((byte) 2));

		// The button stays disabled unless at least one flow item passes the check.
		binding.actionButton.setEnabled(hasMatch);
	}

	@Override
	public final MapSupport createFragmentArgs(Bundle bundle) {
		return new EmptyArgs();
	}

	@Override
	public final BaseItem createPresenter() {
		return new DefaultAdapter();
	}
}
