/*
 * Onboarding page for working days and hours. onActivityCreated builds seven day chips starting at
 * the locale's first day of the week and binds them. It also shows the work-hours duration and the
 * formatted start of day from the shared onboarding state, and attaches two time-picker click
 * listeners. onStart then hands the state's selectedDays flags to the same day items, so it relies
 * on dayItems having been set first.
 */
package com.sybemex.jiffy.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;

import com.sybemex.jiffy.R;

import java.util.ArrayList;
import java.util.Calendar;

import app.analytics.OnboardingBaseFragment;
import app.analytics.OnboardingBinder;
import app.analytics.OnboardingButtonRegistry;
import app.analytics.TimePickerClickListener;
import app.args.EmptyArgs;
import app.binding.WorkTimeBinding;
import app.items.CheckButtonItem;
import app.jiffy.helpers.JiffyHelpers;
import app.maps.MapSupport;
import app.ui2.ActionConsumer;
import app.ui2.DefaultAdapter;
import app.util2.DateRanges;
import ui.item.BaseItem;
import unnamed.RoundedDuration;

public class OnboardingWorkTime extends OnboardingBaseFragment<WorkTimeBinding,
		EmptyArgs, DefaultAdapter> {

	public static final int INITIAL_STEP = 0;
	public final ArrayList timeItems = new ArrayList();
	public ArrayList dayItems;

	@Override
	public final int getLayoutId() {
		return R.layout.onboarding_worktime;
	}

	@Override
	public final void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);

		OnboardingButtonRegistry chipFactory = new OnboardingButtonRegistry();
		unnamed.WidgetReminderHelper wrHelper = this.userManager;
		Context context = this.getContext();

		wrHelper.getClass();

		ArrayList weekday = new ArrayList();
		String[] labels = DateRanges.getShortWeekdayNames(context);
		// Calendar numbers the first day from 1 for Sunday through 7 for Saturday.
		int offset = Calendar.getInstance().getFirstDayOfWeek();

		// Each value is a day number from 0 for Sunday to 6 for Saturday, and labels is read at
		// value + 1, so the array needs at least eight entries. With Monday first (offset 2) the
		// values run 1, 2, 3, 4, 5, 6, 0, putting Sunday last; with Sunday first (offset 1) they
		// run 0 to 6.
		int value = (offset - 1) % 7;
		weekday.add(CheckButtonItem.create(labels[value + 1], value));

		value = offset % 7;
		weekday.add(CheckButtonItem.create(labels[value + 1], value));

		value = (offset + 1) % 7;
		weekday.add(CheckButtonItem.create(labels[value + 1], value));

		value = (offset + 2) % 7;
		weekday.add(CheckButtonItem.create(labels[value + 1], value));

		value = (offset + 3) % 7;
		weekday.add(CheckButtonItem.create(labels[value + 1], value));

		value = (offset + 4) % 7;
		weekday.add(CheckButtonItem.create(labels[value + 1], value));

		value = (offset + 5) % 7;
		weekday.add(CheckButtonItem.create(labels[value + 1], value));

		// dayItems is assigned before the consumer runs, and onStart later iterates this same
		// list.
		this.dayItems = weekday;
		weekday.stream().forEach(new OnboardingBinder(this, chipFactory, 7));

		((WorkTimeBinding) this.binding).durationView.setDuration(new RoundedDuration(this.getOnboardingState().workHours.millis));
		((WorkTimeBinding) this.binding).container.setOnClickListener(new TimePickerClickListener(this, 0));

		((WorkTimeBinding) binding).titleView.setText(DateFormat.getTimeFormat(getActivity())
				.format(getOnboardingState().startOfDay.getTime()));

		((WorkTimeBinding) this.binding).secondaryContainer.setOnClickListener(new TimePickerClickListener(this, 1));
	}

	@Override
	public final void onStart() {
		super.onStart();
		Boolean[] flags = getOnboardingState().selectedDays;

		// The stored flags are handed to the day items on every start, not only on the first.
		this.dayItems.stream().forEach(new ActionConsumer(9, flags));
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
