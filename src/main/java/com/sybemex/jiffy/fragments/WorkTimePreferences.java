/*
 * Edits one work time rule: a duration from a 24-hour picker, kept in milliseconds, and the
 * weekdays it applies to. The seven toggles run from the locale's first day of the week.
 * Arguments, when present, hold the rule being edited under "worktime" and "days", and saved state
 * uses the same keys. Accept rewrites the whole work time list in TimeDataStore, as does delete.
 * Both then notify the application.
 */
package com.sybemex.jiffy.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import com.sybemex.jiffy.JiffyApplication;
import com.sybemex.jiffy.JiffyFragment;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.data.BaseWorkTime;
import com.sybemex.jiffy.data.TimeDataStore;
import unnamed.CalendarUtils;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class WorkTimePreferences extends JiffyFragment {

	private TimePicker timePicker;
	/**
	 * An index here is a display position; dayNumbers maps it to the Calendar DAY_OF_WEEK value,
	 * where Sunday is 1 and Saturday is 7.
	 */
	ToggleButton[] dayToggles = new ToggleButton[7];
	int[] dayNumbers = new int[7];

	public WorkTimePreferences() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.worktime_activity_edit,
				container, false);
		dayToggles[0] = (ToggleButton) view.findViewById(R.id.toggleButton1);
		dayToggles[1] = (ToggleButton) view.findViewById(R.id.toggleButton2);
		dayToggles[2] = (ToggleButton) view.findViewById(R.id.toggleButton3);
		dayToggles[3] = (ToggleButton) view.findViewById(R.id.toggleButton4);
		dayToggles[4] = (ToggleButton) view.findViewById(R.id.toggleButton5);
		dayToggles[5] = (ToggleButton) view.findViewById(R.id.toggleButton6);
		dayToggles[6] = (ToggleButton) view.findViewById(R.id.toggleButton7);
		timePicker = (TimePicker) view.findViewById(R.id.timePicker1);
		timePicker.setIs24HourView(true);
		timePicker.setCurrentMinute(0);
		timePicker.setCurrentHour(0);

		String[] days = DateFormatSymbols.getInstance().getShortWeekdays();
		int firstDay = CalendarUtils.getFirstDayOfWeek();

		for (int i = 0; i < 7; i++) {
			// Java has the first day of week as Sunday = 1...
			dayNumbers[i] = ((firstDay + i - 1) % 7) + 1;

			// The short weekday names array is indexed by the Calendar day constants, so
			// dayNumbers indexes it directly.
			String dayName = days[dayNumbers[i]];
			dayToggles[i].setText(dayName);
			dayToggles[i].setTextOn(dayName);
			dayToggles[i].setTextOff(dayName);
			dayToggles[i].setChecked(false);

			dayToggles[i].setTypeface(JiffyApplication.defaultTypeface);
		}

		Bundle restore = null;
		if (savedInstanceState != null)
			restore = savedInstanceState;
		else if (getArguments() != null)
			restore = getArguments();

		if (restore != null) {
			// The stored days array is read by display position, not by Calendar day. Example
			// time: 30600000 ms gives 8 hours, and the remainder 1800000 gives 30 minutes.
			long time = restore.getLong("worktime");
			boolean[] days3 = restore.getBooleanArray("days");
			for (int i = 0; i < 7; i++)
				dayToggles[i].setChecked(days3[i]);
			int hours = (int) (time / 3600000L);
			int minutes = (int) ((time % 3600000L) / 60000L);
			timePicker.setCurrentMinute(minutes);
			timePicker.setCurrentHour(hours);
		} else {
			// A new rule defaults to 8:00 with no days checked.
			timePicker.setCurrentMinute(0);
			timePicker.setCurrentHour(8);
		}
		if (getArguments() == null) {
			getActivity().getActionBar().setTitle(R.string.add_workdays);
		} else {
			getActivity().getActionBar().setTitle(R.string.edit_workdays);
		}
		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Uses the same millisecond encoding as the "worktime" argument, so onCreateView restores
		// both the same way.
		outState.putLong("worktime",
				timePicker.getCurrentHour() * 3600000L
						+ timePicker.getCurrentMinute() * 60000L);
		boolean[] days = new boolean[7];
		for (int i = 0; i < 7; i++)
			days[i] = dayToggles[i].isChecked();
		outState.putBooleanArray("days", days);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		getActivity().getActionBar().setDisplayHomeAsUpEnabled(false);
		getActivity().getActionBar().setHomeButtonEnabled(false);

		inflater.inflate(R.menu.edit_dialog_menu, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = true;
		switch (item.getItemId()) {
		case R.id.dialog_cancel:
			getActivity().getFragmentManager().popBackStack();
			break;
		case R.id.dialog_delete:
			deleteWorkTimes();
			getActivity().getFragmentManager().popBackStack();
			break;
		case R.id.dialog_accept:
			saveWorkTimes();
			getActivity().getFragmentManager().popBackStack();
			break;
		default:
			ret = super.onOptionsItemSelected(item);
		}
		return ret;
	}

	/**
	 * Reads the stored list, empties the store, then re-adds every rule except those whose day was
	 * set in the "days" argument. Example: if Monday was set, all Monday rules go and other days
	 * stay. Without arguments, nothing is dropped and the list is only rewritten.
	 */
	private void deleteWorkTimes() {
		List<BaseWorkTime> workTimes = TimeDataStore.getWorkTimes();
		boolean[] oldDays = null;
		if (getArguments() != null)
			oldDays = getArguments().getBooleanArray("days");
		if (oldDays == null)
			oldDays = new boolean[7];
		TimeDataStore.deleteAllWorkTimes();
		for (int i = 0; i < oldDays.length; i++) {
			Iterator<BaseWorkTime> it = workTimes.iterator();
			while (it.hasNext()) {
				BaseWorkTime wt = it.next();
				if (wt.getDayOfWeek() == dayNumbers[i] && oldDays[i])
					it.remove();
			}
		}
		for (BaseWorkTime wt : workTimes)
			TimeDataStore.addWorkTime(wt);
		JiffyApplication.getInstance().onWorkTimesChanged();
	}

	/**
	 * For each display position, drops stored rules for that day when the day is now checked or
	 * was set in the rule being edited. It then adds one new rule with the picked time for each
	 * checked day. Example: editing Mon and Tue into Mon and Wed drops Mon, Tue and Wed, then adds
	 * Mon and Wed.
	 */
	private void saveWorkTimes() {
		long time = timePicker.getCurrentHour() * 3600000L
				+ timePicker.getCurrentMinute() * 60000L;

		List<BaseWorkTime> workTimes = TimeDataStore.getWorkTimes();
		boolean[] oldDays = null;
		if (getArguments() != null)
			oldDays = getArguments().getBooleanArray("days");
		if (oldDays == null)
			oldDays = new boolean[7];
		TimeDataStore.deleteAllWorkTimes();
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(0);
		c.add(Calendar.WEEK_OF_YEAR, 1);
		for (int i = 0; i < 7; i++) {
			c.set(Calendar.DAY_OF_WEEK, dayNumbers[i]);
			long ms = c.getTimeInMillis();
			long offset = c.getTimeZone().getOffset(ms);
			Iterator<BaseWorkTime> it = workTimes.iterator();
			while (it.hasNext()) {
				BaseWorkTime wt = it.next();
				if (wt.getDayOfWeek() == dayNumbers[i]
						&& (dayToggles[i].isChecked() || oldDays[i]))
					it.remove();
			}
			if (dayToggles[i].isChecked()) {
				TimeDataStore.addWorkTime(new BaseWorkTime(
						dayNumbers[i], time));
			}
		}
		// Rules for days untouched by this edit go back into the store unchanged.
		for (BaseWorkTime wt : workTimes)
			TimeDataStore.addWorkTime(wt);
		JiffyApplication.getInstance().onWorkTimesChanged();
	}
}
