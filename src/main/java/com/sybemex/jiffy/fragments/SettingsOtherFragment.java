/*
 * Shows three settings rows (first day of the week, duration presentation and project sort order),
 * each with a title and an info line read from AppSettings. onViewCreated makes this fragment the
 * click listener of each row and fills its info text. A click is dispatched on the row id and
 * opens a single-choice AlertDialog whose checked entry is the current setting. The choice is
 * handed to a separate listener object that holds this fragment. The update methods are
 * package-visible and re-read AppSettings, so they can refresh a row after a change, but only once
 * onViewCreated has set the info fields.
 */
package com.sybemex.jiffy.fragments;

import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sybemex.jiffy.DurationPresentation;
import com.sybemex.jiffy.JiffyFragment;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.helpers.TimeHelper;
import com.sybemex.jiffy.helpers.ViewHelper;
import com.sybemex.jiffy.helpers.ViewTreeHelper;
import com.sybemex.jiffy.prefs.AppSettings;
import com.sybemex.jiffy.enums.ProjectSortOrder;

import java.text.DateFormatSymbols;
import java.util.Locale;

public class SettingsOtherFragment extends JiffyFragment implements View.OnClickListener {

    /**
     * Info lines of the three rows, kept so the update methods can rewrite them later; they stay
     * null until onViewCreated has run.
     */
    private TextView firstDayInfo;
    private TextView durationInfo;
    private TextView sortInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.settings_other_fragment, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each row is a layout that reuses the ids title and info, so the same lookups work inside
        // each row, while the row view itself takes the clicks.
        setupFirstDayRow(view.findViewById(R.id.settingsFirstDayOfWeek));
        setupDurationRow(view.findViewById(R.id.settingsDurationPresentation));
        setupSortRow(view.findViewById(R.id.settingsSortOrder));

        ViewTreeHelper.apply(view);
        ViewHelper.apply(view);
    }

    /**
     * The info TextView must be stored before updateFirstDayInfo runs, since that method writes
     * straight into firstDayInfo.
     */
    private void setupFirstDayRow(View view) {
        view.setOnClickListener(this);
        ((TextView) (view.findViewById(R.id.title))).setText(R.string.week_start_label);

        firstDayInfo = ((TextView) (view.findViewById(R.id.info)));
        updateFirstDayInfo();
    }

    private void setupDurationRow(View view) {
        view.setOnClickListener(this);
        ((TextView) (view.findViewById(R.id.title))).setText(R.string.duration_presentation_label);

        durationInfo = ((TextView) (view.findViewById(R.id.info)));
        updateDurationInfo();
    }

    private void setupSortRow(View view) {
        view.setOnClickListener(this);
        ((TextView) (view.findViewById(R.id.title))).setText(R.string.sorting_title);

        sortInfo = ((TextView) (view.findViewById(R.id.info)));
        updateSortInfo();
    }

    @Override
    public void onStart() {
        super.onStart();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.preference_title_other);
    }

    @Override
    public void onClick(View v) {
        // The ids are the row ids registered in onViewCreated; any other id falls through and is
        // ignored.
        switch (v.getId()) {
            case R.id.settingsFirstDayOfWeek:
                showFirstDayDialog();
                break;
            case R.id.settingsDurationPresentation:
                showDurationDialog();
                break;
            case R.id.settingsSortOrder:
                showSortDialog();
                break;
        }
    }

    private void showFirstDayDialog() {
        // getWeekdays is indexed by the Calendar day constants, 1 for Sunday through 7 for
        // Saturday, and slot 0 holds no weekday; that slot is replaced with the system-default
        // label so a stored 0 can be offered as "follow the locale".
        DateFormatSymbols dfs = new DateFormatSymbols(Locale.getDefault());
        String[] dayLabels = dfs.getWeekdays();
        dayLabels[0] = getString(R.string.locale_system_default_label);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setTitle(getActivity().getString(R.string.week_start_label));
        // The stored setting doubles as the checked index: 0 checks the default entry and 1 to 7
        // check Sunday to Saturday, in that order whatever the locale.
        dialogBuilder.setSingleChoiceItems(dayLabels, AppSettings.getFirstDayOfWeek(), new FirstDaySelectListener(this));
        dialogBuilder.show();
    }

    final void updateFirstDayInfo() {
        String defaultText = "";
        DateFormatSymbols dfs = new DateFormatSymbols(Locale.getDefault());
        String[] dayLabels = dfs.getWeekdays();
        dayLabels[0] = getString(R.string.locale_system_default_label);
        int firstDay = AppSettings.getFirstDayOfWeek();
        // A value of 0 means use the locale's own first day: the real day comes from the calendar
        // and the default label is appended. For example, setting 0 with a calendar that starts on
        // Monday gives firstDay 2, so the text is the Monday name followed by " (" plus the
        // default label and ")".
        if (firstDay == 0) {
            defaultText = " " + "(" + dayLabels[0] + ")";
            firstDay = TimeHelper.getCalendar().getFirstDayOfWeek();
        }
        String newInfo = dayLabels[(firstDay)] + defaultText;
        firstDayInfo.setText(newInfo);
    }

    private void showDurationDialog() {
        DurationPresentation[] durations = DurationPresentation.getOptions();
        // Labels are filled in the order of the options array, so dialog position i stands for
        // durations[i].
        String[] durationLabels = new String[durations.length];
        int i = 0;
        for (DurationPresentation d : durations) {
            durationLabels[i++] = getString(d.getLabel());
        }
        // The checked position is the setting's ordinal, so it matches only while each option's
        // index in getOptions equals its ordinal.
        int selected = AppSettings.getDurationPresentation().ordinal();
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setTitle(getActivity().getString(R.string.duration_presentation_label));
        dialogBuilder.setSingleChoiceItems(durationLabels, selected, new DurationSelectListener(this, durations));
        dialogBuilder.show();
    }

    final void updateDurationInfo() {
        DurationPresentation newSetting = AppSettings.getDurationPresentation();
        // getLabel is a string resource id, so the text follows the current language each time it
        // is read.
        durationInfo.setText(newSetting.getLabel());
    }

    private void showSortDialog() {
        // values() lists the constants in declaration order, so each label's position equals its
        // constant's ordinal, which is what selected relies on.
        ProjectSortOrder[] sorts = ProjectSortOrder.values();
        String[] sortLabels = new String[sorts.length];
        int i = 0;
        for (ProjectSortOrder s : sorts) {
            sortLabels[i++] = getString(s.getLabel());
        }
        int selected = AppSettings.getSortOrder().ordinal();
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setTitle(getActivity().getString(R.string.sorting_title));
        dialogBuilder.setSingleChoiceItems(sortLabels, selected, new SortSelectListener(this, sorts));
        dialogBuilder.show();
    }

    final void updateSortInfo() {
        ProjectSortOrder current = AppSettings.getSortOrder();
        sortInfo.setText(current.getLabel());
    }

}
