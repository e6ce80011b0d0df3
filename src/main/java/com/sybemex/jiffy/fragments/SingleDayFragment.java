/*
 * Shows one day's time entries in a list, along with the formatted date and the expected work
 * time, and lets the user change that expected time or open an entry for editing. The host must
 * call setDate after onCreateView, because setDate uses the list and sum views created there to
 * build the adapter, the date text and the work time for that date. Tapping the work-time area
 * opens a picker whose target is this fragment, and setWorkTimeOverride stores the new value as a
 * per-day override and refreshes the sum.
 */
package com.sybemex.jiffy.fragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.sybemex.jiffy.EditTimeActivity;
import com.sybemex.jiffy.JiffyApplication;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.adapters.TimeDataAdapter;
import com.sybemex.jiffy.dialogs.WorkTimePickerDialog;
import com.sybemex.jiffy.dialogs.WorkTimeListener;
import com.sybemex.jiffy.data.DataStore;
import com.sybemex.jiffy.data.Duration;
import com.sybemex.jiffy.data.OverrideWorkTime;
import com.sybemex.jiffy.data.TimeData;
import com.sybemex.jiffy.data.WorkTime;
import com.sybemex.jiffy.helpers.DateFormatter;
import com.sybemex.jiffy.helpers.DateRange;
import com.sybemex.jiffy.helpers.Period;
import com.sybemex.jiffy.views.TimeSumView;

import java.util.Calendar;
import java.util.List;

public class SingleDayFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, WorkTimeListener {

	private ListView		agendaList;
	private TextView		startDateField;
	private View			workTimeWrapper;
	private TimeSumView		expectedTimeSum;
	private Calendar		date;
	private Duration		workTime;

	private Duration		editedWorkTime;

	private boolean			workTimeEdited	= false;

	private void updateDateText() {
	    // The guard is needed because onCreateView calls this before the host has set a date;
	    // setDate fills the text later.
	    if (startDateField != null && date != null) {
	        String text = DateFormatter.formatDay(date, getActivity());

	        startDateField.setText(text);
	    }
	}

	private void loadWorkTime() {
		// The overrides saved for this day are passed to the schedule, which works out the day's
		// work time from them; the result is shown as hours and minutes.
		List<OverrideWorkTime> or = DataStore.getOverrideWorkTimes(DateRange.forPeriod(date, Period.Day));
		WorkTime wt = JiffyApplication.getWorkSchedule().getWorkTime(date, or);

		workTime = new Duration(wt.getDuration());
		expectedTimeSum.setHours(workTime.getHours());
		expectedTimeSum.setMinutes(workTime.getMinutes());
	}

	@Override
	public void setWorkTimeOverride(long j) {
		// The schedule value without overrides is the baseline: a new value equal to it removes
		// the day's override, and any other value saves one. For example, with a baseline of eight
		// hours, choosing eight deletes the override and choosing six stores it.
		WorkTime wt = JiffyApplication.getWorkSchedule().getWorkTime(date, null);
		OverrideWorkTime owt = new OverrideWorkTime(date, j);

		if (wt.getDuration() == owt.getDuration()) {
			DataStore.removeOverrideWorkTime(owt);
		}
		else {
			DataStore.saveOverrideWorkTime(owt);
		}
		// The application is told that stored data changed before the local fields and the sum
		// view take the new value.
		JiffyApplication.instance.notifyDataChanged();
		editedWorkTime = new Duration(j);
		workTime = new Duration(j);
		expectedTimeSum.setHours(editedWorkTime.getHours());
		expectedTimeSum.setMinutes(editedWorkTime.getMinutes());
	}

	public void setDate(Calendar date) {
		this.date = date;

		agendaList.setAdapter(new TimeDataAdapter(getActivity(), date, Period.Day));
		updateDateText();
		loadWorkTime();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onClick(View v) {

		if (v == workTimeWrapper) {
			workTimeEdited = false;

			// This takes a copy of the current value before the picker opens; workTime itself only
			// changes once setWorkTimeOverride runs.
			editedWorkTime = new Duration(workTime);

			final FragmentManager fm = getFragmentManager();
			final WorkTimePickerDialog workTimePicker = new WorkTimePickerDialog();
			workTimePicker.setDuration(workTime.getMillis());
			// The target fragment lets the picker reach this fragment, which implements
			// WorkTimeListener.
			workTimePicker.setTargetFragment(this, 0);
			workTimePicker.show(fm, "workTimePickerDialog");

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// A retained instance keeps the date and work-time fields when the activity is recreated
		// on a configuration change; the views are still rebuilt in onCreateView.
		setRetainInstance(true);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.dialog_single_day, null);
		agendaList = (ListView) v.findViewById(R.id.agendalist);
		agendaList.setOnItemClickListener(this);
		((TextView) v.findViewById(R.id.textView1)).setTypeface(JiffyApplication.typeface);
		startDateField = (TextView) v.findViewById(R.id.startDateField);
		updateDateText();
		expectedTimeSum = (TimeSumView) v.findViewById(R.id.expectedWorkTime);
		expectedTimeSum.applyTypeface(JiffyApplication.typeface);
		workTimeWrapper = v.findViewById(R.id.workTimeWrapper);
		workTimeWrapper.setOnClickListener(this);

        return v;
	}

	@Override
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TimeData td = (TimeData) parent.getItemAtPosition(position);
		Intent intent = new Intent(getActivity(), EditTimeActivity.class);
		intent.putExtra("time", td);
		intent.putExtra("mode", "edit");

		// From API 16 the editor opens with a scale-up animation from the tapped row's bounds;
		// older versions start it without one.
		if (Build.VERSION.SDK_INT >= 16) {
			ActivityOptions options = ActivityOptions.makeScaleUpAnimation(view, view.getLeft(), view.getTop(), view.getWidth(), view.getHeight());
			startActivity(intent, options.toBundle());
		} else {
			startActivity(intent);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

}
