package com.sybemex.jiffy.fragments;

import android.content.DialogInterface;

import com.sybemex.jiffy.data.entity.PreferenceName;

import app.di.AppContainer;

/**
 * The first-day-of-week choice of a SettingsOtherFragment: row 0 is the locale's default, rows 1
 * to 7 a weekday in Calendar numbering. The choice is stored and the row's text updated.
 */
class FirstDaySelectListener implements DialogInterface.OnClickListener {
    private final SettingsOtherFragment fragment;

    FirstDaySelectListener(SettingsOtherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppContainer.getExport().setPreference(PreferenceName.FirstDayOfWeek, which);
        fragment.updateFirstDayInfo();
        dialog.dismiss();
    }
}
