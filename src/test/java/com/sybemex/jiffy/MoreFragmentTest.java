/*
 * Checks the More tab of MainActivityNew. openMoreRow presses the More tab and then a list row,
 * using helpers from SettingsOtherActivityTest to find the shown fragment and click it. startedBy
 * returns the class name of the activity that the row started. The test checks the toolbar title,
 * the number of rows and the projects row's label. It then checks that rows 1, 3 and 5 open
 * project management, backup and restore, and about.
 */
package com.sybemex.jiffy;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sybemex.jiffy.backuprestore.BestBackupRestoreActivity;
import com.sybemex.jiffy.backuprestore.SelectBackProviderDialogTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {

    /** Touches the More tab and then the More list's row at the position. */
    public static void openMoreRow(MainActivityNew activity, int position) {
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigation)).findViewById(R.id.more).performClick();
        SettingsOtherActivityTest.clickRow(SettingsOtherActivityTest.shown(activity), position);
    }

    /**
     * Reads the next intent the activity started, so a row that starts nothing has no intent to
     * read here.
     */
    private static String startedBy(MainActivityNew activity, int position) {
        openMoreRow(activity, position);
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started.getComponent().getClassName();
    }

    @Test
    public void moreListsItsRowsAndEachOpensItsScreen() {
        Host.start();
        MainActivityNew activity = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigation)).findViewById(R.id.more).performClick();
        Fragment more = SettingsOtherActivityTest.shown(activity);
        assertTrue(more instanceof MoreFragment);
        assertEquals(activity.getString(R.string.nav_more), ((Toolbar) more.requireView().findViewById(R.id.toolbar)).getTitle().toString());
        RecyclerView list = SettingsOtherActivityTest.findList(more.requireView());
        // Robolectric gives the list no real size, so it is measured and laid out at 1080 by 4000
        // px. This makes view holders exist for every row before they are looked up.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        // Six rows, of which rows 1, 3 and 5 are checked below.
        assertEquals(6, list.getAdapter().getItemCount());
        View projectsRow = list.findViewHolderForAdapterPosition(1).itemView;
        assertNotNull(SelectBackProviderDialogTest.findText(projectsRow, activity.getString(R.string.manage_projects_label)));

        assertEquals(ProjectManagementActivity.class.getName(), startedBy(activity, 1));
        assertEquals(BestBackupRestoreActivity.class.getName(), startedBy(activity, 3));
        assertEquals(AboutActivity.class.getName(), startedBy(activity, 5));
    }
}
