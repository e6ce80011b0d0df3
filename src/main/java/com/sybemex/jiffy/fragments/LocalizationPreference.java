/*
 * Localization settings screen that shows the chosen first day of the week, with a click target
 * handled by WeekStartClickListener. The label is rebuilt from AppPreferences each time
 * updateWeekStartText runs.
 */
package com.sybemex.jiffy.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sybemex.jiffy.AppPreferences;
import com.sybemex.jiffy.JiffyApplication;
import com.sybemex.jiffy.JiffyFragment;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.helpers.TypefaceHelper;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

public class LocalizationPreference extends JiffyFragment {

    private TextView selectedDayView;
    String[] weekdayNames;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // getWeekdays returns eight entries: index 0 is empty, and 1 to 7 match Calendar.SUNDAY
        // through SATURDAY. That leaves slot 0 free for the system default label.
        weekdayNames = new DateFormatSymbols(Locale.getDefault()).getWeekdays();
        weekdayNames[0] = activity.getString(R.string.locale_system_default_label);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.activity_preference_localization, container, false);

        View weekDayStartView = rootView.findViewById(R.id.weekDayStart);
        selectedDayView = (TextView)rootView.findViewById(R.id.weekDayStartSelected);
        updateWeekStartText();
        weekDayStartView.setOnClickListener(new WeekStartClickListener(this));

        TypefaceHelper.applyTypeface((ViewGroup)rootView, JiffyApplication.typeface);
        return rootView;
    }

    final void updateWeekStartText() {
        String suffix = "";
        // The preference value must stay within 0 to 7, the index range of the weekday array.
        int selectedWeekday = AppPreferences.getWeekStart();
        // 0 means the system default first day of week
        if (selectedWeekday == 0) {
            // Example: with the setting 0 in a locale whose week starts on Monday, the first day
            // is Calendar.MONDAY, which is 2. The text is then that weekday name followed by the
            // default label in parentheses.
            suffix = " (" + weekdayNames[0] + ")";
            Calendar cal = Calendar.getInstance();
            selectedWeekday = cal.getFirstDayOfWeek();
        }
        String[] weekdays = new DateFormatSymbols(Locale.getDefault()).getWeekdays();
        String day = weekdays[selectedWeekday] + suffix;
        selectedDayView.setText(day);
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().getActionBar().setTitle(R.string.localization_label);
    }
}
