/*
 * Shows the work-hours settings: the working weekdays, the hourly balance switch, the work start
 * time and the reminder delay. Every row is re-read from AppSettings or TimeOwnerRepository in
 * onResume, so edits made in the activities it launches appear when the user comes back. Only the
 * start time is edited in place, through a TimePickerDialog whose onTimeSet callback stores the
 * time, redraws that row and reschedules the reminder. The reminder is also rescheduled in onStop,
 * so it is recomputed from the current settings whenever the screen goes out of view.
 */
package com.sybemex.jiffy.fragments;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import com.sybemex.jiffy.JiffyFragment;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.SettingsHost;
import com.sybemex.jiffy.SmartReminderHandler;
import com.sybemex.jiffy.data.BaseWorkTime;
import com.sybemex.jiffy.data.TimeOwnerRepository;
import com.sybemex.jiffy.fragments.dialogs.ReminderNotificationDialogFragment;
import com.sybemex.jiffy.helpers.DateFormatter;
import com.sybemex.jiffy.helpers.TimeHelper;
import com.sybemex.jiffy.helpers.ViewTreeHelper;
import com.sybemex.jiffy.prefs.AppSettings;
import com.sybemex.jiffy.preferences.HourlyBalancePreferenceList;
import com.sybemex.jiffy.preferences.WorkTimePreferenceList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.util2.TimeOfDay;

public class SettingsWorkHoursFragment extends JiffyFragment implements TimePickerDialog.OnTimeSetListener, View.OnClickListener {

    private static final String TAG = SettingsWorkHoursFragment.class.getSimpleName();
    /**
     * Set by the cast in onAttach; an activity that does not implement SettingsHost makes that
     * cast throw ClassCastException.
     */
    private SettingsHost host;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        host = (SettingsHost) context;
    }

    @Override
    public void onStart() {
        super.onStart();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.preference_title_worktime);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.settings_workhours_fragment, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.settingsWorkdays).setOnClickListener(this);
        view.findViewById(R.id.settingsHourlyBalance).setOnClickListener(this);
        view.findViewById(R.id.settingsWorkStartTime).setOnClickListener(this);
        view.findViewById(R.id.settingsReminder).setOnClickListener(this);
        ViewTreeHelper.apply(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // getView is available here because onResume comes after onViewCreated.
        updateWorkDaySetting(getView());
        updateStartTimeSetting(getView());
        updateReminderSetting(getView());
        updateHourlyBalanceSetting(getView());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Runs on every stop, whether or not anything changed, so leaving this screen always
        // recomputes the reminder from the stored settings.
        SmartReminderHandler.rescheduleReminder(getActivity());
    }

    private void updateReminderSetting(View view) {
        int minutes = AppSettings.getReminderMinutes();

        int messageId = R.string.reminder_x_min_after;
        // A negative value means no reminder. For example, 15 picks the "after minutes" message
        // formatted with 15, and -1 picks the never message. minutes is passed in both cases, and
        // String formatting ignores an argument the message does not use.
        if (minutes < 0) {
            messageId = R.string.reminder_never;
        }

        String reminderInfoText = getString(messageId, minutes);
        ((TextView) view.findViewById(R.id.reminderSetting)).setText(reminderInfoText);
    }

    private void updateStartTimeSetting(View view) {
        TimeOfDay workStartTime = AppSettings.getWorkStartTime();
        // Only the hour and minute matter. Today's date is kept, seconds and milliseconds are
        // cleared, and the result is formatted with the device's 12- or 24-hour time format.
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, workStartTime.getHour());
        start.set(Calendar.MINUTE, workStartTime.getMinute());
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        ((TextView) view.findViewById(R.id.startTimeSetting)).setText(DateFormat.getTimeFormat(getActivity()).format(start.getTime()));
    }

    private void updateHourlyBalanceSetting(View view) {
        // Stored as a string setting, so a missing value falls back to "false" and the row shows
        // disabled.
        boolean allowCompensation = TimeOwnerRepository.getSetting("useCompensationHours", "false").asBoolean();
        int stringId = R.string.disabled;
        if (allowCompensation) {
            stringId = R.string.enabled;
        }
        TextView textView = ((TextView) view.findViewById(R.id.hourlyBalanceSetting));
        textView.setText(stringId);
    }

    private void updateWorkDaySetting(View view) {
        TextView textView = ((TextView) view.findViewById(R.id.workDaySetting));
        List<BaseWorkTime> workingList = TimeOwnerRepository.getWorkTimes();
        List<String> workDays = new ArrayList<>();
        // "EEE" gives the abbreviated day name in the default locale.
        SimpleDateFormat format = new SimpleDateFormat("EEE");
        Calendar cal = TimeHelper.getCalendar();
        int[] weekdays = DateFormatter.getWeekdayNumbers();
        // The outer loop walks the weekdays in DateFormatter's order, so names follow that order
        // and not the repository's. For example, if the order starts 2, 3, 4 and work times exist
        // for days 4 and 2, the text is day 2 then day 4, such as "Mon, Wed" in English. Two
        // entries for the same day add that name twice.
        for (int i = 0; i < weekdays.length; i++) {
            for (BaseWorkTime time : workingList) {
                if (time.getDay() == weekdays[i]) {
                    // Moves the calendar to the stored Calendar day constant so that format prints
                    // that day's name.
                    cal.set(Calendar.DAY_OF_WEEK, time.getDay());
                    workDays.add(format.format(cal.getTime()));
                }
            }
        }
        String joined = TextUtils.join(", ", workDays);
        textView.setText(joined);
    }

    @Override
    public void onClick(View view) {
        // Work days and hourly balance open their own preference activities, and the reminder row
        // opens the intent built by ReminderNotificationDialogFragment. The start time opens a
        // picker preset with the stored time and the device's 24-hour preference.
        switch (view.getId()) {
            case R.id.settingsWorkdays:
                startActivity(new Intent(getActivity(), WorkTimePreferenceList.class));
                break;
            case R.id.settingsWorkStartTime:
                TimeOfDay start = AppSettings.getWorkStartTime();
                new TimePickerDialog(getActivity(), this, start.getHour(), start.getMinute(), DateFormat.is24HourFormat(getContext())).show();
                break;
            case R.id.settingsReminder:
                startActivity(ReminderNotificationDialogFragment.createIntent(getActivity()));
                break;

            case R.id.settingsHourlyBalance:
                startActivity(new Intent(getActivity(), HourlyBalancePreferenceList.class));
                break;
        }
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        Log.d(TAG, "onTimeSet: new time set");
        // A dialog does not pause the fragment, so onResume will not redraw the row; it is
        // refreshed here right after saving. The reminder is rescheduled at once to use the new
        // start time.
        TimeOfDay startTime = new TimeOfDay(hourOfDay, minute);
        AppSettings.setWorkStartTime(startTime);
        updateStartTimeSetting(getView());

        SmartReminderHandler.rescheduleReminder(getActivity());
    }
}
