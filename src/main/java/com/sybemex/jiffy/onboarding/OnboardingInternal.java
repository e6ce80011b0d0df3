/*
 * Onboarding page where the user picks kinds of work as chips and may type in new ones. On
 * activity creation five built-in labels are added to the shared onboarding state's choices, and
 * each choice is handed to an ActionConsumer bound to this fragment. A click on the add control
 * either appends a typed name as a new checked chip or checks the chip that already has that name.
 * updateWorkTypes runs on start and on stop to turn the chips into the state's selectedNames.
 */
package com.sybemex.jiffy.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.sybemex.jiffy.R;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import app.analytics.OnboardingBaseFragment;
import app.analytics.OnboardingButtonRegistry;
import app.analytics.OnboardingChoice;
import app.analytics.OnboardingViewModel;
import app.args.EmptyArgs;
import app.binding.OnboardingBinding;
import app.items.CheckButtonItem;
import app.jiffy.helpers.JiffyHelpers;
import app.maps.MapSupport;
import app.model2.ProjectFunction;
import app.model2.ProjectPredicate;
import app.ui2.ActionConsumer;
import app.ui2.DefaultAdapter;
import components.ComponentItem;
import ui.item.BaseItem;
import unnamed.TextViewModel;

public class OnboardingInternal extends OnboardingBaseFragment<OnboardingBinding,
		EmptyArgs, DefaultAdapter> implements View.OnClickListener {

	public static final int DEFAULT_INDEX = 0;
	/**
	 * Chip holders, expected in the same order as getOnboardingState().choices: onClick reads this
	 * list by choice index, so adding to one list without the other would check the wrong chip.
	 */
	public final ArrayList chipViews = new ArrayList<>();
	/**
	 * Bound to the input field in onViewCreated; onClick reads its text and clears it afterwards.
	 */
	public final TextViewModel inputModel = new TextViewModel();
	public final OnboardingButtonRegistry chipFactory = new OnboardingButtonRegistry();

	@Override
	public final void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);

		OnboardingViewModel rep = getOnboardingState();
		unnamed.WidgetReminderHelper wrHelper = this.userManager;
		Context context = getContext();

		// getClass() fails fast with a NullPointerException if userManager is null.
		wrHelper.getClass();

		ArrayList<String> labels = new ArrayList<>();

		labels.add(context.getString(R.string.onboarding_work_meeting));
		labels.add(context.getString(R.string.onboarding_work_administration));
		labels.add(context.getString(R.string.onboarding_work_generic));
		labels.add(context.getString(R.string.onboarding_work_documentation));
		labels.add(context.getString(R.string.onboarding_work_workshop));

		// The built-in labels go into the state first, so the chips below are built from a list
		// that already holds them.
		rep.addChoices(labels);

		// Cleared before the chips are rebuilt, so holders from an earlier call cannot sit ahead
		// of the new ones and break the index match with choices.
		chipViews.clear();
		getOnboardingState().choices.stream().forEach(new ActionConsumer(6, this));
	}

	@Override
	public final void onStart() {
		super.onStart();
		// Runs on every start, so selectedNames is rebuilt from the chips whenever the page
		// becomes visible again.
		updateWorkTypes();
	}

	@Override
	public final void onStop() {
		// Rebuilt again when the page is left, so changes made while visible are kept.
		updateWorkTypes();
		super.onStop();
	}

	@Override
	public final int getLayoutId() {
		return R.layout.onboarding_internal_employee;
	}

	@Override
	public final void onViewCreated(View view, Bundle bundle) {
		((OnboardingBinding) binding).setOnboarding(this);
		((OnboardingBinding) binding).setClickListener(this);
		((OnboardingBinding) binding).setModel(inputModel);
	}

	@Override
	public final void onClick(View v) {
		TextViewModel model = inputModel;
		String text = model.text.trim();
		if (text.isEmpty()) {
			return;
		}

		OnboardingViewModel rep = getOnboardingState();

		// A negative index means no choice has this name yet.
		int typeindex = rep.indexOfChoice(text);
		ArrayList chipList = chipViews;

		if (typeindex < DEFAULT_INDEX) {
			// A new name goes into both choices and selectedNames, so the two lists grow
			// together.
			rep.choices.add(new OnboardingChoice(text, false));
			rep.selectedNames.add(text);

			// The new chip starts checked, matching the name just added to selectedNames.
			CheckButtonItem data = new CheckButtonItem(null, text);
			data.setChecked(true);


			ComponentItem holder = this.chipFactory.create(DEFAULT_INDEX, DEFAULT_INDEX,
					CheckButtonItem.class, data, ((OnboardingBinding) binding).flexboxLayout, null,
					true, this.tagsAdapter);

			chipList.add(holder);
			((OnboardingBinding) binding).flexboxLayout.addView(holder.itemView);
		} else {
			ComponentItem itemBinding = (ComponentItem) chipList.get(typeindex);
			CheckButtonItem data = (CheckButtonItem) itemBinding.item;

			// A name that already exists is only checked, never added twice; typing a built-in
			// label again, for example, just checks its chip.
			data.setChecked(true);
		}

		// Cleared on both paths; an input that is empty after trimming returns early above and is
		// left as it is.
		model.setText("");
	}

	@Override
	public final MapSupport createFragmentArgs(Bundle bundle) {
		return new EmptyArgs();
	}

	@Override
	public final BaseItem createPresenter() {
		return new DefaultAdapter();
	}

	/**
	 * Replaces selectedNames with a new list built from chips rather than appending, so removed
	 * chips drop out.
	 */
	public final void updateWorkTypes() {
		OnboardingViewModel rep = getOnboardingState();

		List<String> list = (List<String>) chipViews.stream()
				.filter(new ProjectPredicate(8))
				.map(new ProjectFunction(5))
				.filter(new ProjectPredicate(9))
				.map(new ProjectFunction(6))
				.collect(Collectors.toList());

		// getClass on rep and list acts as a null check, throwing NullPointerException before the
		// assignment.
		rep.getClass();
		list.getClass();

		rep.selectedNames = list;
	}
}
