/*
 * Checks that each row of the settings page opens its screen, and that the page's up arrow returns
 * to More without closing the app. upArrow finds the toolbar's navigation button, so the click
 * goes through the same view a user would tap.
 */
package com.sybemex.jiffy;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.sybemex.jiffy.preferences.DashboardPreferences;
import com.sybemex.jiffy.preferences.NfcPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsPageFragmentTest {

    @Test
    public void eachRowOpensItsSettingsScreen() {
        Host.start();
        MainActivityNew activity = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        NavController navController = ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mainContent)).getNavController();
        // The index is the row. null marks the one row that launches NfcPreferences as a separate
        // activity instead of a destination inside the NavHostFragment.
        Class<?>[] screens = {SettingsWorkHoursActivity.class, NotificationSettings.class, null, SettingsOtherActivity.class, DashboardPreferences.class};
        for (int row = 0; row < screens.length; row++) {
            Fragment page = SettingsOtherActivityTest.openSettingsPage(activity);
            assertEquals(SettingsPageFragment.class, page.getClass());
            SettingsOtherActivityTest.clickRow(page, row);
            if (screens[row] == null) {
                Intent started = shadowOf(activity).getNextStartedActivity();
                assertEquals(NfcPreferences.class.getName(), started.getComponent().getClassName());
            } else {
                assertEquals(screens[row], SettingsOtherActivityTest.shown(activity).getClass());
            }
            // Pops back to the dashboard while keeping it, so every row is tried from the same
            // starting point.
            navController.popBackStack(R.id.dashboard, false);
        }
    }

    /** The toolbar's up arrow: the button that shows its navigation icon. */
    public static View upArrow(Fragment page) {
        return upArrow((Toolbar) page.requireView().findViewById(R.id.toolbar));
    }

    public static View upArrow(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            // The navigation button is the ImageButton child whose drawable is the very same
            // object as the toolbar's navigation icon. null is returned when no child matches.
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) {
                return child;
            }
        }
        return null;
    }

    @Test
    public void theUpArrowGoesBackToMoreAndTheAppStaysOpen() {
        Host.start();
        MainActivityNew activity = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        upArrow(SettingsOtherActivityTest.openSettingsPage(activity)).performClick();
        // The up arrow must navigate within the host rather than finish the activity.
        assertFalse(activity.isFinishing());
        assertEquals(MoreFragment.class, SettingsOtherActivityTest.shown(activity).getClass());
    }
}
