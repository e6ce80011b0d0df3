/*
 * Handles a choice in one of four single-choice settings dialogs. The type code picks the handler,
 * and items is the array or list that the tapped index reads from. Each handler stores the chosen
 * value, refreshes the given SelectableItem's label from the stored setting when one was passed,
 * and dismisses the dialog. Sort order and duration presentation also have public save methods
 * that write a static copy in SettingsHelper and persistent storage. The duration handler also
 * sends a SettingsUpdated broadcast limited to this app's package.
 */
package app.ui2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;

import app.billing.PreferenceStore;
import app.di.AppContainer;
import app.jiffy.util.DefaultFilter;
import app.model.SelectableItem;
import app.model2.DataQueries;
import app.model2.Surroundings;
import api.client.SettingsHelper;

import com.sybemex.jiffy.DurationPresentation;
import com.sybemex.jiffy.SettingsOtherActivity;
import com.sybemex.jiffy.data.entity.DarkModeType;
import com.sybemex.jiffy.data.entity.PreferenceName;
import com.sybemex.jiffy.data.entity.SummaryOnOwnersType;
import com.sybemex.jiffy.enums.ProjectSortOrder;

import java.util.HashMap;
import java.util.List;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    /**
     * Must match type: SummaryOnOwnersType[] for 0, ProjectSortOrder[] for 1,
     * DurationPresentation[] for 2, and a List of DarkModeType otherwise; a mismatch throws
     * ClassCastException in onClick.
     */
    public final Object items;
    /**
     * Optional; when null the handlers still save the choice but skip the label refresh.
     */
    public final SelectableItem item;
    public final SettingsOtherActivity activity;

    public SettingsDialogClickListener(Object items, SelectableItem item, SettingsOtherActivity activity, int type) {
        this.type = type;
        this.items = items;
        this.item = item;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Any type other than 0, 1 or 2, for example 3 or -1, goes to the dark mode handler.
        switch (this.type) {
            case 0:
                onSummaryOnOwnersSelected(this.items, this.item, this.activity, dialog, which);
                return;
            case 1:
                onProjectSortOrderSelected(this.items, this.item, this.activity, dialog, which);
                return;
            case 2:
                onDurationPresentationSelected(this.items, this.item, this.activity, dialog, which);
                return;
            default:
                onDarkModeSelected(this.items, this.item, this.activity, dialog, which);
                return;
        }
    }

    private static void onSummaryOnOwnersSelected(Object obj, SelectableItem selectableItem, SettingsOtherActivity this_activity, DialogInterface dialog, int which) {
        PreferenceStore aPreferenceStore = AppContainer.getExport();
        // which is the tapped entry's index; an index outside the array throws before anything is
        // saved or the dialog is dismissed.
        SummaryOnOwnersType aSummaryOnOwnersType = ((SummaryOnOwnersType[]) obj)[which];
        aPreferenceStore.setPreference(PreferenceName.SummaryOnOwners, aSummaryOnOwnersType);
        if (selectableItem != null) {
            // The label is read back from the stored preference rather than from the chosen value.
            String string2 = this_activity.getString(AppContainer.getExport().getSummaryOnOwners().getStringRes());
            selectableItem.setValue(string2);
        }
        dialog.dismiss();
    }

    private static void onProjectSortOrderSelected(Object obj, SelectableItem selectableItem, SettingsOtherActivity this_activity, DialogInterface dialog, int which) {
        ProjectSortOrder aProjectSortOrder = ((ProjectSortOrder[]) obj)[which];
        saveProjectSortOrder(aProjectSortOrder);
        if (selectableItem != null) {
            String string2 = this_activity.getString(SettingsHelper.getProjectSortOrder().getStringRes());
            selectableItem.setValue(string2);
        }
        dialog.dismiss();
    }

    /**
     * Stores the project sort order in the synced preferences and in SettingsHelper's static copy.
     */
    public static void saveProjectSortOrder(ProjectSortOrder aProjectSortOrder) {
        // Looks up the projectListSortOrder entry, passing AlphabeticallyProject's name as the
        // default value.
        Surroundings preference = DataQueries.getOrCreateSurroundings("projectListSortOrder", ProjectSortOrder.AlphabeticallyProject.name());
        preference.active = aProjectSortOrder.name();
        preference.syncState = 2;
        SettingsHelper.projectSortOrder = aProjectSortOrder;
        DatabaseProvider aPreferenceDao = DataQueries.database;
        HashMap map = DataQueries.cache;
        ((PreferenceRepository) aPreferenceDao).savePreferences(map);
    }

    private static void onDurationPresentationSelected(Object obj, SelectableItem selectableItem, SettingsOtherActivity this_activity, DialogInterface dialog, int which) {
        DurationPresentation aDurationPresentation = ((DurationPresentation[]) obj)[which];
        saveDurationPresentation(aDurationPresentation);
        if (selectableItem != null) {
            DurationPresentation durationPresentation = SettingsHelper.getDurationPresentation();
            selectableItem.setValue(this_activity.getString(durationPresentation.getStringRes()));
        }
        Context aContext = this_activity.requireContext();
        Intent aIntent = new Intent("com.sybemex.intent.jiffy.SettingsUpdated");
        // setPackage limits delivery of the broadcast to receivers in this app.
        aIntent.setPackage(app.ui2.AppContainer.getApp().getPackageName());
        aContext.sendBroadcast(aIntent);
        dialog.dismiss();
    }

    /**
     * Stores the duration presentation in SettingsHelper and its preferences, with the change
     * timestamp.
     */
    public static void saveDurationPresentation(DurationPresentation aDurationPresentation) {
        SettingsHelper.durationPresentation = aDurationPresentation;
        // Written through the shared SettingsHelper editor and stored by the enum constant's name.
        SettingsHelper.editor.putString("durationPresentation", aDurationPresentation.name());
        SettingsHelper.saveChangeTimestamp();
    }

    private static void onDarkModeSelected(Object obj, SelectableItem selectableItem, SettingsOtherActivity this_activity, DialogInterface dialog, int which) {
        // Each DarkModeType entry gives, through getMode, the AppCompatDelegate night mode int
        // that is both saved and applied.
        int andSaveDarkMode = ((DarkModeType) ((List) obj).get(which)).getMode();
        DefaultFilter aSharedPreferencesFilter = AppContainer.getExport().source;
        SharedPreferences.Editor editor = aSharedPreferencesFilter.edit;
        // apply writes asynchronously, under whatever key the source filter was built with.
        editor.putInt(aSharedPreferencesFilter.key, andSaveDarkMode).apply();
        // Applied right after saving so that started activities take on the new night mode without
        // a restart.
        AppCompatDelegate.setDefaultNightMode(andSaveDarkMode);
        if (selectableItem != null) {
            // The label comes from SettingsOtherActivity's static getter, not from the chosen
            // entry.
            selectableItem.setValue(SettingsOtherActivity.getDarkModeLabel());
        }
        dialog.dismiss();
    }
}
