/*
 * Robolectric tests of a single project's page, reached through ProjectManagementActivityTest's
 * save, open and openPage helpers. Time is recorded by broadcasting a START_TIME_ENTRY intent with
 * explicit start and stop extras, then waiting until the owner has entries. The overflow helper
 * menu opens the popup and clicks an item, stats finds the Statistics fragment, and shownLeaves
 * collects visible leaf views for an overlap check. The tests cover the statistics layout, tab
 * colours, archiving and restoring, deleting down the tree, and adding a child.
 */
package com.sybemex.jiffy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import androidx.fragment.app.Fragment;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.tabs.TabLayout;

import app.di.AppContainer;
import app.model2.DataQueries;
import app.model2.Project;
import app.projectpage.ProjectStatsFragment;
import com.sybemex.jiffy.mediate.JUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProjectPageActivityTest {

    @org.junit.After
    public void settle() {
        EditOwnerActivityTest.settleBackground();
    }

    /** Records an entry of the hours that ended the hours before now given as ago. */
    private static void track(UUID owner, int ago, int hours) {
        // The entry ends ago hours before now and lasts hours. For example, with ago 4 and hours
        // 2, start is 6 hours back (21,600,000 ms) and stop is 4 hours back.
        long start = System.currentTimeMillis() - (ago + hours) * 3_600_000L;
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.sybemex.jiffy.action.START_TIME_ENTRY")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("com.sybemex.jiffy.extra.TIME_OWNER_ID", owner.toString())
                .putExtra("com.sybemex.jiffy.extra.START_TIME", start)
                .putExtra("com.sybemex.jiffy.extra.STOP_TIME", start + hours * 3_600_000L)
                .putExtra("com.sybemex.jiffy.extra.EXTRA_NOTE", "fitting"));
        // The broadcast is handled off the calling path, so the helper waits until the owner's
        // entries appear.
        Host.await(() -> !AppContainer.getTimeEntryRepo().getEntriesForOwner(owner).isEmpty());
    }

    /** Taps the page's overflow button and then the menu's item. */
    private static void menu(ProjectPageActivity page, int item) {
        page.findViewById(R.id.edit_owner_popup).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The item must be visible before it is clicked, so an action the menu hides fails the
        // test.
        assertTrue(popup.getMenu().findItem(item).isVisible());
        // The click listener is called directly through the shadow, since no real menu is drawn.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page's Statistics tab. */
    private static ProjectStatsFragment stats(ProjectPageActivity page) {
        // The Statistics tab is a child fragment of the activity's first fragment. null is
        // returned if no ProjectStatsFragment is there.
        for (Fragment f : page.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (f instanceof ProjectStatsFragment) return (ProjectStatsFragment) f;
        }
        return null;
    }

    /** The shown views without children under the view, with their bounds in the window. */
    private static void shownLeaves(View view, Map<View, Rect> leaves) {
        // Views that are hidden or have zero width or height are skipped together with their whole
        // subtree.
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) return;
        // A group with children only recurses, so only leaves are recorded. An empty ViewGroup
        // counts as a leaf.
        if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) shownLeaves(((ViewGroup) view).getChildAt(i), leaves);
            return;
        }
        int[] at = new int[2];
        // Window coordinates are used so that rectangles from different parents can be compared.
        view.getLocationInWindow(at);
        leaves.put(view, new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight()));
    }

    @Test
    public void theStatisticsTabShowsEachFigureApartFromTheOthers() {
        Host.start();
        Project customer = ProjectManagementActivityTest.save(JUID.nullUUID, "Oscorp", false);
        Project project = ProjectManagementActivityTest.save(customer.getUuid(), "Glider", false);
        track(project.getUuid(), 4, 2);

        ProjectPageActivity page = ProjectManagementActivityTest.openPage(ProjectManagementActivityTest.open(), 0, "Oscorp", "Glider");
        ProjectStatsFragment stats = stats(page);
        // The footer's amount reaches "2" only after the two tracked hours are loaded, so the
        // layout is checked with real figures.
        Host.await(() -> "2".equals(stats.binding.footerView.amountView.getText().toString()));
        Map<View, Rect> leaves = new LinkedHashMap<>();
        shownLeaves(page.findViewById(R.id.statsRoot), leaves);
        // Requiring more than 10 leaves keeps the overlap check from passing on an empty or barely
        // drawn screen.
        assertTrue(leaves.size() > 10);
        for (Map.Entry<View, Rect> a : leaves.entrySet()) {
            for (Map.Entry<View, Rect> b : leaves.entrySet()) {
                // Every pair is compared, including each view with itself, which is excused.
                // Rect.intersects needs a positive overlap, so views that only share an edge pass.
                assertTrue(a.getKey() + " overlaps " + b.getKey(), a.getKey() == b.getKey() || !Rect.intersects(a.getValue(), b.getValue()));
            }
        }
    }

    @Test
    public void theTabsAreDrawnOnTheOwnersColourInItsContrastingColour() {
        Host.start();
        ProjectManagementActivityTest.save(JUID.nullUUID, "Umbrella", false);

        ProjectPageActivity page = ProjectManagementActivityTest.openPage(ProjectManagementActivityTest.open(), 0, "Umbrella");
        TabLayout tabs = page.findViewById(R.id.tabs);
        int behind = 0;
        // The walk climbs from the tab layout through its parents until a background yields a
        // non-zero colour.
        for (View v = tabs; behind == 0; v = (View) v.getParent()) {
            Drawable background = v.getBackground();
            if (background instanceof MaterialShapeDrawable) behind = ((MaterialShapeDrawable) background).getFillColor().getDefaultColor();
            if (background instanceof ColorDrawable) behind = ((ColorDrawable) background).getColor();
        }
        // Blue is the colour that ProjectManagementActivityTest.save gives every owner.
        assertEquals(Color.BLUE, behind);
        // The text colour of a selected tab must contrast with the blue behind it.
        assertEquals(Color.WHITE, tabs.getTabTextColors().getColorForState(new int[]{android.R.attr.state_selected}, 0));
    }

    @Test
    public void projectPageShowsTheOwnerItsWorkedHoursAndItsChildrenAndArchivesAndRestoresIt() {
        Host.start();
        Project customer = ProjectManagementActivityTest.save(JUID.nullUUID, "Stark", false);
        Project project = ProjectManagementActivityTest.save(customer.getUuid(), "Armor", false);
        ProjectManagementActivityTest.save(project.getUuid(), "Helmet", false);
        // The two hours are tracked on Armor itself, not on its child Helmet, and they are what
        // the footer shows.
        track(project.getUuid(), 4, 2);

        ProjectPageActivity activity = ProjectManagementActivityTest.openPage(ProjectManagementActivityTest.open(), 0, "Stark", "Armor");

        assertEquals("Armor", ((TextView) activity.findViewById(R.id.primaryTitle)).getText().toString());
        TextView hours = stats(activity).binding.footerView.amountView;
        Host.await(() -> "2".equals(hours.getText().toString()));
        assertEquals("2", hours.getText().toString());
        android.view.ViewGroup children = activity.findViewById(R.id.holder_active_tasks);
        assertEquals("Helmet", ((TextView) children.getChildAt(0).findViewById(R.id.primaryName)).getText().toString());

        View banner = activity.findViewById(R.id.owner_archived);
        assertEquals(View.GONE, banner.getVisibility());
        menu(activity, R.id.action_archive);
        // Both the stored flag and the banner are awaited, since the database write and the view
        // update each finish separately.
        Host.await(() -> DataQueries.findTimeTree(project.getUuid()).archived && banner.getVisibility() == View.VISIBLE);
        assertTrue(DataQueries.findTimeTree(project.getUuid()).archived);
        assertEquals(View.VISIBLE, banner.getVisibility());

        menu(activity, R.id.action_restore);
        // The popup used for restoring was opened while the project was still archived, and in it
        // the add-shortcut item is hidden.
        assertFalse(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.action_add_shortcut).isVisible());
        Host.await(() -> !DataQueries.findTimeTree(project.getUuid()).archived && banner.getVisibility() == View.GONE);
        assertFalse(DataQueries.findTimeTree(project.getUuid()).archived);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void deletingATaskAProjectAndACustomerFromThePageRemovesEachWithItsEntriesAndLeavesThePage() {
        Host.start();
        // Every owner is archived, so all of them are listed on page 1 with the archive suffix.
        Project customer = ProjectManagementActivityTest.save(JUID.nullUUID, "Cyberdyne", true);
        Project project = ProjectManagementActivityTest.save(customer.getUuid(), "Skynet", true);
        Project task = ProjectManagementActivityTest.save(project.getUuid(), "Chips", true);
        Project sibling = ProjectManagementActivityTest.save(customer.getUuid(), "T-800", true);
        // Each owner gets one hour at a different time of day, so every deletion has entries to
        // remove.
        track(task.getUuid(), 8, 1);
        track(project.getUuid(), 6, 1);
        track(sibling.getUuid(), 4, 1);
        String archived = RuntimeEnvironment.getApplication().getString(R.string.archive_suffix);
        // Paths and owners run from the task up to the customer, so each page is opened while its
        // parent row still exists.
        String[][] paths = {{"Cyberdyne" + archived, "Skynet" + archived, "Chips" + archived}, {"Cyberdyne" + archived, "Skynet" + archived}, {"Cyberdyne" + archived}};
        Project[] owners = {task, project, customer};

        for (int i = 0; i < owners.length; i++) {
            Project owner = owners[i];
            ProjectPageActivity page = ProjectManagementActivityTest.openPage(ProjectManagementActivityTest.open(), 1, paths[i]);
            menu(page, R.id.action_delete);
            // Delete first asks for confirmation in a DialogActivity that the shadow only records.
            // The test builds that activity and taps OK.
            Intent started = shadowOf(page).getNextStartedActivity();
            DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, started).setup().get();
            dialog.findViewById(R.id.okButton).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
            // The dialog's result is passed back to the page by hand, because Robolectric does not
            // deliver it on its own.
            shadowOf(page).receiveResult(started, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
            Host.await(() -> AppContainer.getSettingsViewModel().findTimer(owner.getUuid()) == null
                    && AppContainer.getTimeEntryRepo().getEntriesForOwner(owner.getUuid()).isEmpty());
            assertNull(AppContainer.getSettingsViewModel().findTimer(owner.getUuid()));
            assertTrue(AppContainer.getTimeEntryRepo().getEntriesForOwner(owner.getUuid()).isEmpty());
            assertTrue(page.isFinishing());
        }
        // The sibling was never opened, so its removal and the loss of its entries come from
        // deleting the customer above it.
        assertNull(AppContainer.getSettingsViewModel().findTimer(sibling.getUuid()));
        assertTrue(AppContainer.getTimeEntryRepo().getEntriesForOwner(sibling.getUuid()).isEmpty());
    }

    @Test
    public void theAddButtonOfAnOwnerWithoutChildrenAddsOne() {
        Host.start();
        Project customer = ProjectManagementActivityTest.save(JUID.nullUUID, "Wayne", false);
        Project project = ProjectManagementActivityTest.save(customer.getUuid(), "Batcave", false);

        ProjectPageActivity page = ProjectManagementActivityTest.openPage(ProjectManagementActivityTest.open(), 0, "Wayne", "Batcave");
        TextView add = page.findViewById(R.id.addProjectButton);
        // An owner with no children labels its add button with the add-task text.
        assertEquals(page.getString(R.string.add_task), add.getText().toString());
        page.findViewById(R.id.addTaskClickArea).performClick();
        Intent started = shadowOf(page).getNextStartedActivity();
        EditTaskActivity editor = Robolectric.buildActivity(EditTaskActivity.class, started).setup().get();
        editor.binding.customerInput.setText("Lamp");
        editor.binding.includedPageActions.buttonPrimary.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The editor returns the new owner's id as the ownerId extra, and the saved owner is
        // awaited through it.
        Project child = EditOwnerActivityTest.awaitOwner(UUID.fromString(shadowOf(editor).getResultIntent().getStringExtra("ownerId")));
        assertEquals(project.getUuid(), child.parentUuid);
        assertEquals("Lamp", child.name);
    }
}
