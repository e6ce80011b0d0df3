/*
 * Lets the user choose weekdays for one work length. onCreateView builds seven day toggles
 * starting from the configured first day of the week. It restores the checked days and the length
 * from saved state or the arguments, using 8 hours by default. onClick compares the "days" passed
 * in the arguments with the current toggles. OK deletes days that were unchecked and writes
 * checked days whose length changed. Delete marks every argument day for deletion. Every button
 * then finishes the activity. onSaveInstanceState uses the same "days" and "worktime" keys that
 * the arguments use.
 */
package unnamed;

import app.model2.WorkDay;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.duration.Duration2;
import app.projectpage.BaseFragment;

import com.sybemex.jiffy.R;

import java.util.ArrayList;
import java.util.Calendar;

public class WorkdayEditFragment extends BaseFragment implements View.OnClickListener {

	public final ToggleButton[] dayToggles = new ToggleButton[7];
	/**
	 * dayNumbers[i] holds the weekday shown by dayToggles[i]. Both arrays use display order, so
	 * they must be indexed with the same i.
	 */
	public final int[] dayNumbers = new int[7];
	public int workHours;
	public int workMinutes;

	public DurationWidget lengthView;

	@Override
	public final void onSaveInstanceState(android.os.Bundle outState) {
		
		boolean[] days = new boolean[7];
		
		for (int i=0; i<days.length; i++) {			
			days[i] = dayToggles[i].isChecked();
		}
		
		outState.putBooleanArray("days", days);
		// The length is stored in milliseconds. For example, 8 h 30 min gives 8*3600000 + 30*60000
		// = 30600000.
		outState.putLong("worktime", (workHours * DateUtils.HOUR_IN_MILLIS) + (workMinutes * DateUtils.MINUTE_IN_MILLIS));
	}

    @Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		this.afterActivityCreated();
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.settings_worktime_activity_edit, container, false);

		dayToggles[0] = (ToggleButton)view.findViewById(R.id.toggleButton1);
		dayToggles[1] = (ToggleButton)view.findViewById(R.id.toggleButton2);
		dayToggles[2] = (ToggleButton)view.findViewById(R.id.toggleButton3);
		dayToggles[3] = (ToggleButton)view.findViewById(R.id.toggleButton4);
		dayToggles[4] = (ToggleButton)view.findViewById(R.id.toggleButton5);
		dayToggles[5] = (ToggleButton)view.findViewById(R.id.toggleButton6);
		dayToggles[6] = (ToggleButton)view.findViewById(R.id.toggleButton7);

		String[] dowTitles = DateRangeFormatter2.getShortWeekdayNames(this.requireContext());

		int startDay = api.client.SettingsHelper.getFirstDayOfWeek2();
		for (int i=0; i<7; i++) {
			// Rotates the numbers 1..7 so that the first toggle is startDay. With startDay 2, i =
			// 0..6 yields 2, 3, 4, 5, 6, 7, 1.
			int day = (startDay + i) - 1;
			day = day % 7;
			day += 1;
			dayNumbers[i] = day;
			
			// The array is indexed by the 1-based day number, so entry 0 of dowTitles is never
			// read.
			String title = dowTitles[day];

			dayToggles[i].setText(title);
			dayToggles[i].setTextOn(title);
			dayToggles[i].setTextOff(title);
			dayToggles[i].setChecked(false);
			dayToggles[i].setTypeface(FontLoader.load(this.getContext()));
		}

		// Saved state wins over the arguments, so toggle changes made before a recreation survive
		// it.
		Bundle bundle = savedInstanceState != null ? savedInstanceState : this.getArguments();
        boolean[] days = null;
        
        workHours = 8;
        workMinutes = 0;

        if (bundle != null) {
            long duration = bundle.getLong("worktime");
			days = bundle.getBooleanArray("days");
            // Any bundle used here must carry a seven-entry "days" array.
            for (int i = 0; i < 7; i++) {
                dayToggles[i].setChecked(days[i]);
            }
            // Splits the milliseconds back into hours and minutes. 30600000 gives 8 h, and the
            // 1800000 remainder gives 30 min.
            workHours = (int)(duration / DateUtils.HOUR_IN_MILLIS);
            workMinutes = (int)((duration % DateUtils.HOUR_IN_MILLIS) / DateUtils.MINUTE_IN_MILLIS);
        }
		
		TextView title = (TextView)view.findViewById(R.id.dialogTitle);
		
		// No arguments means a new entry; present arguments mean an edit of stored days.
		if (this.getArguments() == null) {
			title.setText(R.string.add_workdays);
		} else {
			title.setText(R.string.edit_workdays);
		}
        
        view.findViewById(R.id.deleteButton).setOnClickListener(this);
        view.findViewById(R.id.cancelButton).setOnClickListener(this);
        view.findViewById(R.id.okButton).setOnClickListener(this);

		ViewGroup lengthGroup = (ViewGroup)view.findViewById(R.id.workdayLengthValue);
		
		lengthView = new DurationWidget(lengthGroup);
		lengthView.display(new Duration2((workHours * DateUtils.HOUR_IN_MILLIS) + (workMinutes * DateUtils.MINUTE_IN_MILLIS)), false);

		View wrapper = view.findViewById(R.id.workdayLengthValueWrapper);

		wrapper.setOnClickListener(new DispatchingClickListener(this, (byte) 20));
		
		return view;
	}

	@Override
	public final void onClick(View view) {
		int id = view.getId();
		if (id == R.id.okButton) {
				// The length in milliseconds, compared with each checked day's stored workHours.
				long duration = (workHours * DateUtils.HOUR_IN_MILLIS) + (workMinutes * DateUtils.MINUTE_IN_MILLIS);
				
				Bundle arguments = this.getArguments();
				
				boolean[] days = null;
				
				// The original days come from the arguments, not from saved state, so they
				// describe what was stored before editing. With no arguments, every checked day
				// counts as new.
				if (arguments != null) {
					days = arguments.getBooleanArray("days");
				}
				if (days == null) {
					days = new boolean[7];
				}
					

			     Calendar calendar = CalendarFactory.nowCalendar();
			     // Epoch plus one week gives a fixed week in which to set each DAY_OF_WEEK.
			     calendar.setTimeInMillis(0L);
			     calendar.add(Calendar.WEEK_OF_YEAR, 1);
			     
				for (int i=0; i<7; i++) {
					calendar.set(Calendar.DAY_OF_WEEK, dayNumbers[i]);
					
					long moment = calendar.getTimeInMillis();
					
					calendar.getTimeZone().getOffset(moment);
					
					// A day that was set and is now unchecked is marked with row state 2. A
					// checked day is written with state 1 only when its duration differs.
					if (days[i] && (!dayToggles[i].isChecked())) {        						
            			
            			// The record is looked up by weekday number, then touched and flagged
            			// local before it is queued.
            			WorkDay info = ServiceLocator.workTimes().forDay(dayNumbers[i]);
						info.touch();
						info.setLocal(true);
						info.setRowState(2);
						ServiceLocator.workTimes().addEntry(info).execute();
					} else if (dayToggles[i].isChecked()) {
		     			WorkDay info = ServiceLocator.workTimes().forDay(dayNumbers[i]);

		     			// Checked days whose stored length already equals the current one are not
		     			// written again.
		     			if (info.workHours != duration) {
		     				info.workHours = duration;

		     				info.touch();

							info.setLocal(true);
		     				info.setRowState(1);

		     				ServiceLocator.workTimes().addEntry(info).execute();
		     			}
		     		}
				}
				
				this.getActivity().finish();
		} else if (id == R.id.deleteButton) {
				// Loops over a copy of the records, so the iteration does not depend on the
				// original list while entries are queued.
				ArrayList<WorkDay> workInfo = new ArrayList<WorkDay>(ServiceLocator.workTimes().records);
				
				Bundle arguments2 = this.getArguments();
				boolean[] days2 = null;
				
				if (arguments2 != null) {
					days2 = arguments2.getBooleanArray("days");
				}
				
				if (days2 == null) {
					days2 = new boolean[7];
				}
					

				for (int i=0; i<days2.length; i++) {
					for (WorkDay orig : workInfo) {
						
						// Every stored record for a weekday that was in the arguments gets row
						// state 2, including several records for the same day.
						if (orig.day == dayNumbers[i] && days2[i]) {
							orig.touch();

							orig.setLocal(true);
		     				orig.setRowState(2);

		     				ServiceLocator.workTimes().addEntry(orig).execute();
						}
					}
				}
				
				this.getActivity().finish();
		} else if (id == R.id.cancelButton) {
				// Cancel finishes without writing anything.
				this.getActivity().finish();
		}
	}
}
