package com.sybemex.jiffy.fragments;

import android.content.DialogInterface;
import android.content.Intent;

import com.sybemex.jiffy.DurationPresentation;

import app.ui2.SettingsDialogClickListener;

/**
 * The duration presentation choice of a SettingsOtherFragment: stored as the settings screen
 * stores it, announced to the app, and shown in the row.
 */
class DurationSelectListener implements DialogInterface.OnClickListener {
    private final SettingsOtherFragment fragment;
    private final DurationPresentation[] durations;

    DurationSelectListener(SettingsOtherFragment fragment, DurationPresentation[] durations) {
        this.fragment = fragment;
        this.durations = durations;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SettingsDialogClickListener.saveDurationPresentation(durations[which]);
        Intent intent = new Intent("com.sybemex.intent.jiffy.SettingsUpdated");
        intent.setPackage(fragment.getActivity().getPackageName());
        fragment.getActivity().sendBroadcast(intent);
        fragment.updateDurationInfo();
        dialog.dismiss();
    }
}
