package com.sybemex.jiffy.fragments;

import android.content.DialogInterface;

import com.sybemex.jiffy.enums.ProjectSortOrder;

import api.client.SettingsHelper;
import app.model2.DataQueries;
import app.model2.Surroundings;
import app.ui2.PreferenceRepository;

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
        ProjectSortOrder order = sorts[which];
        Surroundings preference = DataQueries.getOrCreateSurroundings("projectListSortOrder",
                ProjectSortOrder.AlphabeticallyProject.name());
        preference.active = order.name();
        preference.syncState = 2;
        SettingsHelper.projectSortOrder = order;
        ((PreferenceRepository) DataQueries.database).savePreferences(DataQueries.cache);
        fragment.updateSortInfo();
        dialog.dismiss();
    }
}
