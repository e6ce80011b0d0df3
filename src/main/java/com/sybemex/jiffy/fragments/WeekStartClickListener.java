package com.sybemex.jiffy.fragments;

import android.app.AlertDialog;
import android.view.View;

import com.sybemex.jiffy.AppPreferences;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.data.entity.PreferenceName;

import app.di.AppContainer;

/**
 * Opens the week start choice of a LocalizationPreference: the system default (row 0) or a
 * weekday in Calendar numbering. The choice is stored and the screen's text updated.
 */
class WeekStartClickListener implements View.OnClickListener {
    private final LocalizationPreference fragment;

    WeekStartClickListener(LocalizationPreference fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        new AlertDialog.Builder(view.getContext())
                .setTitle(R.string.week_start_label)
                .setSingleChoiceItems(fragment.weekdayNames, AppPreferences.getWeekStart(),
                        (dialog, which) -> {
                            AppContainer.getExport().setPreference(PreferenceName.FirstDayOfWeek, which);
                            fragment.updateWeekStartText();
                            dialog.dismiss();
                        })
                .show();
    }
}
