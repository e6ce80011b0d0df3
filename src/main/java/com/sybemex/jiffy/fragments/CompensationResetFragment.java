/*
 * Edit screen for one hourly balance compensation point: its type (set or adjust), duration, date
 * and note, with the work time before and after shown for that day. The point comes from saved
 * state, then from the arguments, and otherwise is a new zero manual adjustment at the current
 * time. It is saved in the bundle so edits survive recreation. Each duration change arrives
 * through onTimeAdjusted and refreshes the display. The menu's accept, delete and cancel actions
 * write to TimeDataStore as needed, then pop the back stack.
 */
package com.sybemex.jiffy.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.sybemex.jiffy.JiffyApplication;
import com.sybemex.jiffy.JiffyFragment;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.WorkTimeState;
import com.sybemex.jiffy.data.CompensationPoint;
import com.sybemex.jiffy.data.CompensationType;
import com.sybemex.jiffy.data.JiffyDuration;
import com.sybemex.jiffy.data.JiffyTime;
import com.sybemex.jiffy.data.TimeDataStore;
import com.sybemex.jiffy.helpers.CalendarUtils;
import com.sybemex.jiffy.helpers.DurationView;
import com.sybemex.jiffy.helpers.TypefaceHelper;
import com.sybemex.jiffy.views.HoursMinutesListener;

import java.util.Calendar;

public class CompensationResetFragment extends JiffyFragment implements HoursMinutesListener {

	private DurationView adjustmentView;
	private TextView dateText;
	private Spinner typeSpinner;
	private DurationView beforeView;
	private DurationView afterView;
	private View adjustmentWrapper;
	Calendar calendar = Calendar.getInstance();
	CompensationPoint point = null;
	boolean modified = false;
	EditText noteEdit;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.hourly_balance_activity_edit, null);

		dateText = (TextView)view.findViewById(R.id.dateText);
		typeSpinner = (Spinner)view.findViewById(R.id.adjustmentType);
		adjustmentView = new DurationView((ViewGroup)view.findViewById(R.id.adjustmentValue));
		adjustmentWrapper = view.findViewById(R.id.adjustmentValueWrapper);
		noteEdit = (EditText)view.findViewById(R.id.editNote);

		// Saved state comes first so edits in progress survive recreation, then the arguments for
		// an existing point.
		if (savedInstanceState != null) {
			point = savedInstanceState.getParcelable("compPoint");
		}
		else if (getArguments() != null) {
			point = getArguments().getParcelable("compPoint");
		}
		if (point == null) {
			point = new CompensationPoint(CompensationType.manual_adjust);
			point.durationMillis = 0L;
			point.time = new JiffyTime(Calendar.getInstance());
			point.comment = "";
		}

		// Runs only on first creation. The title depends only on whether arguments exist, even if
		// they carry no point.
		if (savedInstanceState == null) {
			noteEdit.setText(point.comment);
			if (getArguments() == null)
				getActivity().getActionBar().setTitle(R.string.adjust_hourly_balance);
			else
				getActivity().getActionBar().setTitle(R.string.edit_adjust_hourly_balance);
		}
		noteEdit.setOnFocusChangeListener(new NoteFocusListener(this));

		beforeView = new DurationView((ViewGroup)view.findViewById(R.id.beforeAdjustment));
		afterView = new DurationView((ViewGroup)view.findViewById(R.id.afterAdjustment));

		// Spinner positions follow this array, and setSelection below uses the type's ordinal. So
		// manual_set must have ordinal 0 and manual_adjust ordinal 1 for the right entry to show.
		String[] types = new String[] {
				getActivity().getString(CompensationType.manual_set.getLabelResId()),
				getActivity().getString(CompensationType.manual_adjust.getLabelResId())
			};
		CompensationTypeAdapter adapter = new CompensationTypeAdapter(
			this,
			getActivity(),
			android.R.layout.simple_list_item_1,
			types
		);
		typeSpinner.setAdapter(adapter);
		typeSpinner.setSelection(point.getType().ordinal());
		typeSpinner.setOnItemSelectedListener(new TypeSelectedListener(this));

		refreshAdjustment();
		adjustmentWrapper.setOnClickListener(new AdjustmentClickListener(this));
		dateText.setOnClickListener(new DateClickListener(this));

		refreshDisplay();
		TypefaceHelper.applyTypeface((ViewGroup)view, JiffyApplication.typeface);

		return view;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu , MenuInflater inflater) {
		getActivity().getActionBar().setDisplayHomeAsUpEnabled(false);
		getActivity().getActionBar().setHomeButtonEnabled(false);
		getActivity().getActionBar().setDisplayShowCustomEnabled(false);
		inflater.inflate(R.menu.edit_dialog_menu, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putParcelable("compPoint", point);
		super.onSaveInstanceState(outState);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean consumed = true;
		switch (item.getItemId()) {
		// Cancel only leaves the screen; nothing is stored, so edits to point are dropped.
		case R.id.dialog_cancel:
			getActivity().getFragmentManager().popBackStack();
			break;
		case R.id.dialog_delete:
			deleteAdjustment();
			getActivity().getFragmentManager().popBackStack();
			break;
		case R.id.dialog_accept:
			saveAdjustment();
			getActivity().getFragmentManager().popBackStack();
			break;
		default:
			consumed = super.onOptionsItemSelected(item);
		}

		return consumed;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	/**
	 * Example: -2 hours and 30 minutes give -7,200,000 - 1,800,000 = -9,000,000 ms, which is -2 h
	 * 30 min. With zero hours the minutes keep their own sign, so minus thirty minutes can only
	 * come from minuteAdjust = -30.
	 */
	@Override
	public void onTimeAdjusted(int hourAdjust, int minuteAdjust) {
		// Minutes follow the sign of the hours
		if (hourAdjust < 0)
			point.durationMillis = hourAdjust*3600000L - minuteAdjust*60000L;
		else
			point.durationMillis = hourAdjust*3600000L + minuteAdjust*60000L;

		refreshAdjustment();
	}

	/**
	 * Redraws the adjustment value and then the rest of the screen, because the after value
	 * depends on the duration.
	 */
	private void refreshAdjustment() {
		JiffyDuration duration = new JiffyDuration(point.durationMillis);
			adjustmentView.setDuration(duration, false);
			refreshDisplay();
	}

	/**
	 * The before value is the recorded work time for the point's day, looked up with the time of
	 * day cleared. A manual_set point replaces it: a set of 5 h gives an after value of 5 h
	 * whatever before was. A manual_adjust point adds to it: 8 h before with -2 h 30 min gives 5 h
	 * 30 min.
	 */
	final void refreshDisplay() {
		dateText.setText(CalendarUtils.formatDate(point.time.toCalendar(), getActivity()));

		WorkTimeState workTime = JiffyApplication.getWorkTimeState();
		Calendar dateToFind = point.time.toCalendar();
		CalendarUtils.clearTime(dateToFind);
		JiffyDuration beforeDuration = workTime.getWorkTimeFor(dateToFind);
		beforeView.setDuration(beforeDuration, false);
		JiffyDuration afterDuration;
		if (point.getType() == CompensationType.manual_set)
			afterDuration = new JiffyDuration(point.durationMillis);
		else
			afterDuration = new JiffyDuration(beforeDuration.getMillis() + point.durationMillis);
		afterView.setDuration(afterDuration, false);
	}

	/**
	 * Takes the note from the field at save time. Then it stores the point, updates the balance
	 * with it and saves its time, in that order.
	 */
	public void saveAdjustment() {
		point.comment = noteEdit.getText().toString();
		TimeDataStore.storeCompensation(point);
		TimeDataStore.updateBalance(point);
		TimeDataStore.saveTime(point.time);
	}

	/**
	 * Removes only the stored point; onOptionsItemSelected pops the screen afterwards.
	 */
	public void deleteAdjustment() {
		TimeDataStore.deleteCompensation(point);
	}

}
