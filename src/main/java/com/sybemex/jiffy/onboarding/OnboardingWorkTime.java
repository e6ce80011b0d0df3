package com.sybemex.jiffy.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;

import com.sybemex.jiffy.R;

import java.util.ArrayList;
import java.util.Calendar;

import unnamed.ChipViewFactory;
import app.binding.ClickListener;
import unnamed.DateRangeFormatter2;
import unnamed.DispatchConsumer;
import unnamed.EntryBase;
import unnamed.ItemConsumer;
import unnamed.OnBoardingBaseFragment;
import unnamed.OnboardingWorkTimeBinding;
import unnamed.RoundedDuration;
import unnamed.SavedBundleHolder;
import unnamed.StateFactory;
import unnamed.StringIntPair;
import unnamed.ViewModelStub;
import unnamed.WidgetReminderHelper;

/**
 * Onboarding page for work days, daily duration and time of day.
 */
public class OnboardingWorkTime extends OnBoardingBaseFragment<OnboardingWorkTimeBinding,
		SavedBundleHolder, ViewModelStub> {

	public final ArrayList pendingItems = new ArrayList();
	public ArrayList weekdays;

	@Override
	public final int getLayoutRes() {
		return R.layout.onboarding_worktime;
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		ChipViewFactory chipFactory = new ChipViewFactory();
		WidgetReminderHelper wrHelper = this.reminderHelper;
		Context context = this.getContext();

		wrHelper.getClass();

		ArrayList weekday = new ArrayList();
		String[] labels = DateRangeFormatter2.getShortWeekdayNames(context);
		// getFirstDayOfWeek returns Calendar.SUNDAY (1) through Calendar.SATURDAY (7).
		int offset = Calendar.getInstance().getFirstDayOfWeek();

		// The seven values rotate through 0..6 starting at the locale's first day, with 0 standing
		// for Sunday. With Monday first (offset 2) they are 1,2,3,4,5,6,0. Labels are read at
		// value + 1, so labels needs indexes 1..7.
		int value = (offset - 1) % 7;
		weekday.add(StringIntPair.create(labels[value + 1], value));

		value = offset % 7;
		weekday.add(StringIntPair.create(labels[value + 1], value));

		value = (offset + 1) % 7;
		weekday.add(StringIntPair.create(labels[value + 1], value));

		value = (offset + 2) % 7;
		weekday.add(StringIntPair.create(labels[value + 1], value));

		value = (offset + 3) % 7;
		weekday.add(StringIntPair.create(labels[value + 1], value));

		value = (offset + 4) % 7;
		weekday.add(StringIntPair.create(labels[value + 1], value));

		value = (offset + 5) % 7;
		weekday.add(StringIntPair.create(labels[value + 1], value));

		// weekdays is assigned before the consumer runs, and onStart later iterates this same
		// list.
		this.weekdays = weekday;
		weekday.stream().forEach(new ItemConsumer(this, chipFactory, (byte) 7));

		this.binding.durationView.setDuration(new RoundedDuration(this.getRepository().duration.millis));
		this.binding.startButton.setOnClickListener(new ClickListener(this, (byte) 0));

		// DateFormat.getTimeFormat follows the user's locale and 12/24-hour setting.
		binding.timeText.setText(DateFormat.getTimeFormat(getActivity())
				.format(getRepository().calendar.getTime()));

		this.binding.endButton.setOnClickListener(new ClickListener(this, (byte) 1));
	}

	@Override
	public final void onStart() {
		super.onStart();
		// Flags are reapplied on every start, so the chips show the repository state after
		// returning to this page.
		Boolean[] flags = getRepository().weekdayFlags;

		this.weekdays.stream().forEach(new DispatchConsumer(flags, (byte) 9));
	}

	@Override
	public final StateFactory createState(Bundle bundle) {
		return new SavedBundleHolder((byte) 4);
	}

	@Override
	public final EntryBase createViewModel() {
		return new ViewModelStub();
	}
}
