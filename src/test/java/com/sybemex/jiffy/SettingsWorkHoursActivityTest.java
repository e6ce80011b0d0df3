/*
 * Opens the work hours settings from the settings page, sets the times of rows 2 to 4 through time
 * pickers, and turns on the switch behind row 5. It then leaves and reopens the screen to check
 * that each value is shown again and that the switch is stored as a preference. Values are read
 * from the view model's item list, except the lunch length, which is found as text in its row.
 */
package com.sybemex.jiffy;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sybemex.jiffy.backuprestore.SelectBackProviderDialogTest;
import com.sybemex.jiffy.preferences.HourlyBalancePreferenceList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.model.SelectableItem;
import app.model2.DataQueries;
import app.model2.Surroundings;
import app.ui2.PreferenceRepository;
import app.work2.ResultContract;
import unnamed.SettingsWorkHoursViewModel;
import unnamed.SettingsWorkhoursBinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsWorkHoursActivityTest {

    public static SettingsWorkHoursActivity open(MainActivityNew activity) {
        // Navigates straight to the settings page through the activity's nav controller rather
        // than through More.
        ResultContract.findActivityNavController(activity).navigate(R.id.settingsPageFragment, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment host = activity.getSupportFragmentManager().getPrimaryNavigationFragment();
        // The settings page's first row, "work time", opens the work hours screen.
        RecyclerView settings = ((SettingsPageFragment) ((NavHostFragment) host).getChildFragmentManager().getPrimaryNavigationFragment()).getBinding().recyclerView;
        settings.measure(0, 0);
        // Laying out the list creates the row holders; without it,
        // findViewHolderForAdapterPosition(0) would return null.
        settings.layout(0, 0, 1000, 3000);
        settings.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SettingsWorkHoursActivity fragment = (SettingsWorkHoursActivity) ((NavHostFragment) host).getChildFragmentManager().getPrimaryNavigationFragment();
        RecyclerView list = ((SettingsWorkhoursBinding) fragment.binding).recyclerView;
        list.measure(0, 0);
        // The work hours list is laid out here too, so tapRow and later lookups find holders for
        // its rows.
        list.layout(0, 0, 1000, 3000);
        return fragment;
    }

    private static void tapRow(SettingsWorkHoursActivity fragment, int row) {
        ((SettingsWorkhoursBinding) fragment.binding).recyclerView.findViewHolderForAdapterPosition(row).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pick(int hours, int minutes) {
        // The tapped row must have shown a TimePickerDialog. updateTime sets it, and the positive
        // button confirms it as a user's OK would.
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hours, minutes);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String value(SettingsWorkHoursActivity fragment, int row) {
        // Reads the row's value string from the view model's state, so the check does not depend
        // on the row's views; the list is raw and each item is cast.
        List items = ((SettingsWorkHoursViewModel) fragment.getPresenter()).summaryState.items;
        return ((SelectableItem) items.get(row)).value;
    }

    @Test
    public void dayStartLunchAndBalanceSwitchAreSavedAndReadBack() {
        Host.start();
        MainActivityNew activity = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        SettingsWorkHoursActivity fragment = open(activity);
        // The balance row starts disabled.
        assertEquals(activity.getString(R.string.disabled), value(fragment, 5));

        tapRow(fragment, 2);
        pick(7, 45);
        tapRow(fragment, 3);
        pick(12, 15);
        tapRow(fragment, 4);
        // 0:45 on the picker makes the lunch row read 45 minutes.
        pick(0, 45);
        tapRow(fragment, 5);
        // Row 5 starts HourlyBalancePreferenceList as its own activity, which Robolectric records.
        // The activity is built here from that intent, and its switch is clicked before it
        // finishes.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(HourlyBalancePreferenceList.class.getName(), started.getComponent().getClassName());
        HourlyBalancePreferenceList balance = Robolectric.buildActivity(HourlyBalancePreferenceList.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HourlyBalancePreferenceList.HourlyBalanceFragment balanceFragment = (HourlyBalancePreferenceList.HourlyBalanceFragment) balance.getSupportFragmentManager().findFragmentById(R.id.container);
        balanceFragment.hourlyBalanceSwitch.performClick();
        balance.finish();

        // Going back and opening the screen again builds a fresh fragment, so the values below are
        // read through a new fragment.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        SettingsWorkHoursActivity reopened = open(activity);
        // The times are expected in 12-hour form with AM and PM in the test's locale.
        assertEquals("7:45 AM", value(reopened, 2));
        assertEquals("12:15 PM", value(reopened, 3));
        android.view.View lunchRow = ((SettingsWorkhoursBinding) reopened.binding).recyclerView.findViewHolderForAdapterPosition(4).itemView;
        assertNotNull(SelectBackProviderDialogTest.findText(lunchRow, "45 minutes"));
        assertEquals(activity.getString(R.string.enabled), value(reopened, 5));
        // The switch must be stored as the "useCompensationHours" preference with the string
        // "true".
        Surroundings stored = (Surroundings) ((PreferenceRepository) DataQueries.database).loadPreferences().get("useCompensationHours");
        assertEquals("true", stored.active);
    }
}
