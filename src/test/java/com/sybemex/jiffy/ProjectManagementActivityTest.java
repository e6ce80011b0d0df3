/*
 * Robolectric tests of the project management screen, together with helpers that other tests reuse
 * to seed owners and reach this screen and the project page. save stores a Project through the
 * settings view model and waits until it can be read back. open reaches the screen from row 1 of
 * the More tab. list, names and row read the RecyclerView of one ViewPager page, and openPage
 * expands a path of rows and opens the last one. After each test, settleBackground runs.
 */
package com.sybemex.jiffy;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.di.AppContainer;
import app.model2.Project;
import com.sybemex.jiffy.mediate.JUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProjectManagementActivityTest {

    public static Project save(UUID parent, String name, boolean archived) {
        // Colour is always blue, and only the parent, name and archived flag vary. These tests
        // pass JUID.nullUUID as the parent when they create a customer.
        Project owner = new Project(UUID.randomUUID(), System.currentTimeMillis(), 1, parent, name, Color.BLUE, archived, 1, JUID.nullUUID);
        AppContainer.getSettingsViewModel().save(owner);
        // The project read back through awaitOwner is returned, so callers get the stored copy
        // after the save has finished.
        return EditOwnerActivityTest.awaitOwner(owner.getUuid());
    }

    /** Opens project management as the user does: the More tab, then its projects row. */
    public static ProjectManagementActivity open() {
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        MoreFragmentTest.openMoreRow(main, 1);
        Intent started = shadowOf(main).getNextStartedActivity();
        ProjectManagementActivity activity = Robolectric.buildActivity(ProjectManagementActivity.class, started).setup().get();
        // Idling the main looper runs the posted work, so the lists have loaded before the
        // activity is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static RecyclerView list(ProjectManagementActivity activity, int page) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Changing the page and then idling lets the pager create that page's fragment before it
        // is looked up.
        pager.setCurrentItem(page);
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is taken by the page index, which relies on the fragment manager listing
        // fragments in page order.
        RecyclerView list = activity.getSupportFragmentManager().getFragments().get(page).requireView().findViewById(R.id.sortListView);
        list.measure(0, 0);
        // A manual measure and layout over a 1000 × 20000 area makes the RecyclerView bind its
        // rows as children. Only rows that fit in that height are present.
        list.layout(0, 0, 1000, 20000);
        return list;
    }

    private static List<String> names(ProjectManagementActivity activity, int page) {
        RecyclerView list = list(activity, page);
        List<String> names = new ArrayList<>();
        // Names are read only from rows that are laid out, so a collapsed child or a row below the
        // area is absent.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.primaryName)).getText().toString());
        }
        return names;
    }

    /** The row of the page's list that shows the name. */
    public static View row(ProjectManagementActivity activity, int page, String name) {
        RecyclerView list = list(activity, page);
        for (int i = 0; i < list.getChildCount(); i++) {
            // The comparison uses contentEquals because getText returns a CharSequence. The first
            // matching row is returned.
            if (name.contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.primaryName)).getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    /** Expands the rows along the path of names and taps the last one: the page it opens. */
    public static ProjectPageActivity openPage(ProjectManagementActivity activity, int page, String... path) {
        // Every name but the last is expanded in order, so each child's row exists before it is
        // looked up.
        for (int i = 0; i < path.length - 1; i++) {
            row(activity, page, path[i]).findViewById(R.id.expandBtn).performClick();
        }
        // The last row's click area opens the page, and the started intent is turned into a real
        // ProjectPageActivity.
        row(activity, page, path[path.length - 1]).findViewById(R.id.clickArea).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        ProjectPageActivity opened = Robolectric.buildActivity(ProjectPageActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return opened;
    }

    @org.junit.After
    public void settle() {
        EditOwnerActivityTest.settleBackground();
    }

    @Test
    public void activeTabListsCustomersWithTheirProjectsAndArchivedTabTheArchivedOwners() {
        Host.start();
        Project customer = save(JUID.nullUUID, "Initech", false);
        save(customer.getUuid(), "Printers", false);
        // An archived task sits under an active customer, and an active one under an archived
        // customer, to show which tab each lands on.
        save(customer.getUuid(), "Reports", true);
        save(customer.getUuid(), "Accounts", false);
        Project archivedCustomer = save(JUID.nullUUID, "Vandelay", true);
        save(archivedCustomer.getUuid(), "Latex", false);

        ProjectManagementActivity activity = open();
        String archived = activity.getString(R.string.archive_suffix);

        List<String> active = names(activity, 0);
        assertTrue(active.contains("Initech"));
        // Children stay hidden until their customer is expanded.
        assertFalse(active.contains("Printers"));
        assertFalse(active.contains("Vandelay" + archived));
        row(activity, 0, "Initech").findViewById(R.id.expandBtn).performClick();
        active = names(activity, 0);
        int at = active.indexOf("Initech");
        // After expansion, the three children follow Initech directly in name order, and the
        // archived one carries the archive suffix.
        assertEquals(List.of("Accounts", "Printers", "Reports" + archived), active.subList(at + 1, at + 4));

        List<String> archivedTab = names(activity, 1);
        assertTrue(archivedTab.contains("Reports" + archived));
        assertTrue(archivedTab.contains("Vandelay" + archived));
        assertFalse(archivedTab.contains("Initech"));

        // The archived customer is opened from page 1, and its page title keeps the suffix.
        ProjectPageActivity page = openPage(activity, 1, "Vandelay" + archived);
        assertEquals("Vandelay" + archived, ((TextView) page.findViewById(R.id.primaryTitle)).getText().toString());
    }

    @Test
    public void upFromProjectManagementReturnsToMoreWithTheMainScreenStillThere() {
        Host.start();
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        MoreFragmentTest.openMoreRow(main, 1);
        ProjectManagementActivity activity = Robolectric.buildActivity(ProjectManagementActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        // Tapping the toolbar's up arrow must finish only this activity and leave the main
        // activity showing MoreFragment.
        SettingsPageFragmentTest.upArrow((Toolbar) activity.findViewById(R.id.toolbar)).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(main.isFinishing());
        assertEquals(MoreFragment.class, SettingsOtherActivityTest.shown(main).getClass());
    }
}
