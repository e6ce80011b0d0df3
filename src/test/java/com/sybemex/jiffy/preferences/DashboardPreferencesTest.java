package com.sybemex.jiffy.preferences;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sybemex.jiffy.Host;
import com.sybemex.jiffy.MainActivityNew;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.SettingsOtherActivityTest;
import com.sybemex.jiffy.data.entity.PreferenceName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.di.AppContainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashboardPreferencesTest {

    /** The switch of the row titled with the top message card's name. */
    private static SwitchCompat topMessageSwitch(Fragment fragment) {
        RecyclerView list = SettingsOtherActivityTest.findList(fragment.requireView());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        shadowOf(Looper.getMainLooper()).idle();
        for (int row = 0; row < list.getAdapter().getItemCount(); row++) {
            ViewGroup item = (ViewGroup) list.findViewHolderForAdapterPosition(row).itemView;
            if (fragment.getString(R.string.dashboard_top_message).contentEquals(((TextView) item.getChildAt(1)).getText())) {
                return (SwitchCompat) item.getChildAt(2);
            }
        }
        throw new AssertionError("no top message row");
    }

    @Test
    public void switchingOffTheTopMessageCardIsSavedAndShown() {
        Host.start();
        MainActivityNew activity = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        SettingsOtherActivityTest.clickRow(SettingsOtherActivityTest.openSettingsPage(activity), 4);
        Fragment dashboard = SettingsOtherActivityTest.shown(activity);
        assertEquals(DashboardPreferences.class, dashboard.getClass());

        SwitchCompat topMessage = topMessageSwitch(dashboard);
        assertTrue(topMessage.isChecked());
        topMessage.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The dashboard reads the card's preference this way before it adds the greeting card.
        assertFalse(AppContainer.getExport().getPreference(PreferenceName.TopMessage).getBoolean(true));
        assertFalse(topMessageSwitch(dashboard).isChecked());
    }
}
