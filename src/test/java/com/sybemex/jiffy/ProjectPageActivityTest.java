package com.sybemex.jiffy;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import androidx.fragment.app.Fragment;

import app.di.AppContainer;
import app.model2.Project;
import app.projectpage.ProjectInfoFragment;
import app.projectpage.ProjectStatsFragment;
import android.widget.PopupMenu;
import com.sybemex.jiffy.mediate.JUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProjectPageActivityTest {

    @org.junit.After
    public void settle() {
        EditOwnerActivityTest.settleBackground();
    }

    @Test
    public void projectPageShowsTheOwnerItsWorkedHoursAndItsChildren() {
        Host.start();
        Project customer = ProjectManagementActivityTest.save(JUID.nullUUID, "Stark", false);
        Project project = ProjectManagementActivityTest.save(customer.getUuid(), "Armor", false);
        ProjectManagementActivityTest.save(project.getUuid(), "Helmet", false);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.sybemex.jiffy.action.START_TIME_ENTRY")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("com.sybemex.jiffy.extra.TIME_OWNER_ID", project.getUuid().toString())
                .putExtra("com.sybemex.jiffy.extra.START_TIME", 1_000_000L)
                .putExtra("com.sybemex.jiffy.extra.STOP_TIME", 1_000_000L + 2 * 3_600_000L)
                .putExtra("com.sybemex.jiffy.extra.EXTRA_NOTE", "fitting"));
        Host.await(() -> !AppContainer.getTimeEntryRepo().getEntriesForOwner(project.getUuid()).isEmpty());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectPageActivity.class);
        intent.putExtra("com.sybemex.jiffy.EXTRA_TIME_TREE_ID", project.getUuid().toString());
        ProjectPageActivity activity = Robolectric.buildActivity(ProjectPageActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Armor", ((TextView) activity.findViewById(R.id.primaryTitle)).getText().toString());
        ProjectStatsFragment stats = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (f instanceof ProjectStatsFragment) stats = (ProjectStatsFragment) f;
        }
        TextView hours = stats.binding.footerView.amountView;
        Host.await(() -> "2".equals(hours.getText().toString()));
        assertEquals("2", hours.getText().toString());
        android.view.ViewGroup children = activity.findViewById(R.id.holder_active_tasks);
        assertEquals("Helmet", ((TextView) children.getChildAt(0).findViewById(R.id.primaryName)).getText().toString());

        // Archive from the page's menu; the archived owner is saved.
        ProjectInfoFragment info = (ProjectInfoFragment) activity.getSupportFragmentManager().getFragments().get(0);
        PopupMenu menu = new PopupMenu(activity, activity.findViewById(R.id.edit_owner_popup));
        menu.inflate(R.menu.owner_info_menu);
        info.onMenuItemClick(menu.getMenu().findItem(R.id.action_archive));
        Host.await(() -> app.model2.DataQueries.findTimeTree(project.getUuid()).archived);
        assertTrue(app.model2.DataQueries.findTimeTree(project.getUuid()).archived);
    }
}
