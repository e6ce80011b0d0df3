/*
 * Checks that the application is a JiffyApp and that MainActivityNew, started after the startup
 * provider has run, shows four bottom navigation items: dashboard, history, summary and more, in
 * that order and titled from string resources. The dashboard item is selected when the activity
 * opens.
 */
package com.sybemex.jiffy;

import android.os.Looper;
import android.view.Menu;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityNewTest {

    @Test
    public void startShowsFourNavigationItemsOverTheDashboard() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof JiffyApp);
        Host.start();
        MainActivityNew activity = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        // Runs the work the activity posted during setup before the menu is read.
        shadowOf(Looper.getMainLooper()).idle();

        BottomNavigationView navigation = activity.findViewById(R.id.bottomNavigation);
        Menu menu = navigation.getMenu();
        // Exactly four items; a fifth or a missing one fails here before the titles are read.
        assertEquals(4, menu.size());
        assertEquals(activity.getString(R.string.nav_dashboard), menu.getItem(0).getTitle().toString());
        assertEquals(activity.getString(R.string.nav_history), menu.getItem(1).getTitle().toString());
        assertEquals(activity.getString(R.string.nav_summary), menu.getItem(2).getTitle().toString());
        assertEquals(activity.getString(R.string.nav_more), menu.getItem(3).getTitle().toString());
        assertEquals(R.id.dashboard, navigation.getSelectedItemId());
    }
}
