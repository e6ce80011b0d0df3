/*
 * Tests the dashboard settings page, opened from the main screen's settings list. Two tests flip a
 * switch and check both the stored preference and the redrawn switch. A third turns off the quick
 * summary and checks that its card leaves the dashboard. All three use preferenceSwitch, which
 * lays out the settings list by hand and finds a row by its title.
 */
package com.sybemex.jiffy.preferences;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sybemex.jiffy.Host;
import com.sybemex.jiffy.MainActivityNew;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.SettingsOtherActivityTest;
import com.sybemex.jiffy.TrackingDashboardTest;
import com.sybemex.jiffy.TrackingData;
import com.sybemex.jiffy.data.entity.PreferenceName;
import com.sybemex.jiffy.data.entity.SummaryOnOwnersType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.di.AppContainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashboardPreferencesTest {

    /** The switch of the row titled with a dashboard card's name. */
    private static SwitchCompat preferenceSwitch(Fragment fragment, int title) {
        // The list is measured and laid out at 1080 by 4000 pixels so the RecyclerView binds its
        // rows. findViewHolderForAdapterPosition returns null for rows not laid out, so the tall
        // height is what lets the loop reach each row. A row's title is read at child 1 and its
        // switch at child 2. If no title matches, an AssertionError names the missing row.
        RecyclerView list = SettingsOtherActivityTest.findList(fragment.requireView());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        shadowOf(Looper.getMainLooper()).idle();
        for (int row = 0; row < list.getAdapter().getItemCount(); row++) {
            ViewGroup item = (ViewGroup) list.findViewHolderForAdapterPosition(row).itemView;
            if (fragment.getString(title).contentEquals(((TextView) item.getChildAt(1)).getText())) {
                return (SwitchCompat) item.getChildAt(2);
            }
        }
        throw new AssertionError("no row " + fragment.getString(title));
    }

    @Test
    public void switchingOffTheTopMessageCardIsSavedAndShown() {
        Host.start();
        MainActivityNew activity = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        // Row 4 of the settings page is clicked, and the class assertion that follows checks that
        // it opens DashboardPreferences.
        SettingsOtherActivityTest.clickRow(SettingsOtherActivityTest.openSettingsPage(activity), 4);
        Fragment dashboard = SettingsOtherActivityTest.shown(activity);
        assertEquals(DashboardPreferences.class, dashboard.getClass());
        assertEquals(activity.getString(R.string.preference_title_dashboard), ((androidx.appcompat.widget.Toolbar) dashboard.requireView().findViewById(R.id.toolbar)).getTitle().toString());

        SwitchCompat topMessage = preferenceSwitch(dashboard, R.string.dashboard_top_message);
        // The top message card starts switched on.
        assertTrue(topMessage.isChecked());
        topMessage.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The dashboard reads the card's preference this way before it adds the greeting card.
        assertFalse(AppContainer.getExport().getPreference(PreferenceName.TopMessage).getBoolean(true));
        // The switch is fetched again after a fresh layout, so the check sees the rebound row
        // rather than the clicked view's own state.
        assertFalse(preferenceSwitch(dashboard, R.string.dashboard_top_message).isChecked());
    }

    @Test
    public void switchingOnTheSummaryOnOwnersSavesDurations() {
        Host.start();
        MainActivityNew activity = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        SettingsOtherActivityTest.clickRow(SettingsOtherActivityTest.openSettingsPage(activity), 4);
        Fragment dashboard = SettingsOtherActivityTest.shown(activity);
        preferenceSwitch(dashboard, R.string.dashboard_summary_on_owners).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Switching on the owners summary stores the Duration type, read back through the export
        // object.
        assertEquals(SummaryOnOwnersType.Duration, AppContainer.getExport().getSummaryOnOwners());
        assertTrue(preferenceSwitch(dashboard, R.string.dashboard_summary_on_owners).isChecked());
    }

    @Test
    public void switchingOffTheQuickSummaryTakesItsCardOffTheDashboard() {
        Host.start();
        TrackingData.saveProject("Summarized");
        MainActivityNew activity = TrackingDashboardTest.startDashboard();
        TrackingDashboardTest.ownerRow(activity, "Summarized").performClick();
        TrackingData.running();
        Host.idle();
        // The card's presence is asserted before the setting changes, so its later absence follows
        // from the switch.
        assertNotNull(activity.findViewById(R.id.recycler_view).findViewById(R.id.staticContent));

        SettingsOtherActivityTest.clickRow(SettingsOtherActivityTest.openSettingsPage(activity), 4);
        preferenceSwitch(SettingsOtherActivityTest.shown(activity), R.string.dashboard_quick_summary).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.dashboard);
        // Selecting the dashboard item in the bottom navigation shows the dashboard again. Idling
        // lets it rebuild before staticContent is looked up once more.
        Host.idle();

        assertNull(activity.findViewById(R.id.recycler_view).findViewById(R.id.staticContent));
    }
}
