package com.sybemex.jiffy.fragments;

import android.content.DialogInterface;

import com.sybemex.jiffy.enums.ProjectSortOrder;

import app.ui2.SettingsDialogClickListener;

/**
 * The project sort order choice of a SettingsOtherFragment: stored in the synced preferences, as
 * the settings screen stores it, and shown in the row.
 */
class SortSelectListener implements DialogInterface.OnClickListener {
    private final SettingsOtherFragment fragment;
    private final ProjectSortOrder[] sorts;

    SortSelectListener(SettingsOtherFragment fragment, ProjectSortOrder[] sorts) {
        this.fragment = fragment;
        this.sorts = sorts;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SettingsDialogClickListener.saveProjectSortOrder(sorts[which]);
        fragment.updateSortInfo();
        dialog.dismiss();
    }
}
