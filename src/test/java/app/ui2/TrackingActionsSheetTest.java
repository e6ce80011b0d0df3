/*
 * Robolectric tests of the owner actions sheet that a long press on a dashboard row opens. Each
 * test starts the host, saves a project through TrackingData, starts the dashboard, then drives
 * the sheet with openSheet and tap. Both helpers idle the main looper, so fragment transactions
 * and clicks have run before the checks. The tests cover starting and stopping a timer, the rows
 * that launch other activities, and archiving with an undo snackbar. After each test the
 * repository's queued posts are drained so they cannot leak into the next one.
 */
package app.ui2;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.sybemex.jiffy.Host;
import com.sybemex.jiffy.JiffyTimePickerDialog;
import com.sybemex.jiffy.MainActivityNew;
import com.sybemex.jiffy.ProjectPageActivity;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.TrackingDashboardTest;
import com.sybemex.jiffy.TrackingData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

import app.di.AppContainer;
import app.model3.RoomTimeEntry;

import static com.sybemex.jiffy.backuprestore.SelectBackProviderDialogTest.clickRow;
import static com.sybemex.jiffy.backuprestore.SelectBackProviderDialogTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TrackingActionsSheetTest {

    /** The owner's actions sheet, opened by a long press on its dashboard row. */
    private static View openSheet(MainActivityNew activity, String owner) {
        // The long press comes from TrackingDashboardTest's row lookup. The idle that follows lets
        // the sheet's fragment transaction commit, and findFragmentByTag finds the sheet only
        // after that commit.
        TrackingDashboardTest.ownerRow(activity, owner).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The cast expects a TimeOwnerActionsSheet under this tag. requireView throws if the sheet
        // has no view, so a sheet that failed to show fails here rather than at a later text
        // lookup.
        TimeOwnerActionsSheet sheet = (TimeOwnerActionsSheet) activity.getSupportFragmentManager().findFragmentByTag("bottomDialogFragment");
        return sheet.requireView();
    }

    private static void tap(View sheet, int text) {
        // The row is found by its visible text, resolved from the string resource in the sheet's
        // own context, and clickRow presses it. The idle then runs what the click posted before
        // the caller checks anything.
        clickRow(findText(sheet, sheet.getContext().getString(text)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The owner repository outlives a test; a list it posts after the test ends would be dropped
     * with the main looper's queue and freeze its owner list for the next test, so its posts land
     * first.
     */
    @After
    public void letTheLastPostsLand() {
        // This is a fixed twenty rounds of Host.idle rather than a condition, so a post queued
        // during one round still has later rounds in which to run.
        for (int i = 0; i < 20; i++) {
            Host.idle();
        }
    }

    @Test
    public void startNowInTheSheetStartsTheOwnerAndItsSheetThenStopsItWithStopNow() {
        Host.start();
        UUID projectId = TrackingData.saveProject("Sheet project");
        MainActivityNew activity = TrackingDashboardTest.startDashboard();

        View sheet = openSheet(activity, "Sheet project");
        assertNotNull(findText(sheet, "Sheet project"));
        // Start now must begin an entry owned by the saved project and then dismiss the sheet,
        // which the null fragment lookup checks.
        tap(sheet, R.string.StartNow);
        RoomTimeEntry running = TrackingData.running();
        assertEquals(projectId, running.ownerId);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("bottomDialogFragment"));

        // The entry is given ten minutes of running before a freshly opened sheet stops it.
        TrackingData.runTenMinutes(running);
        tap(openSheet(activity, "Sheet project"), R.string.StopNow);
        // No entry may be left active once the stop lands, so the awaited value must come back
        // null.
        assertNull(TrackingData.await(() -> AppContainer.getTimeEntryRepo().getEarliestActive(), false));
        TrackingData.stopped(running.id);
    }

    @Test
    public void theSheetsRowsOpenTheTimePickerTheOwnersPageItsEditorAndANewTask() {
        Host.start();
        UUID projectId = TrackingData.saveProject("Rows project");
        MainActivityNew activity = TrackingDashboardTest.startDashboard();
        // The shadow keeps every activity the dashboard starts. getNextStartedActivity hands them
        // out in order, so each tap is checked before the next one.
        org.robolectric.shadows.ShadowActivity started = shadowOf(activity);

        // A fresh sheet is opened for every row. Start at opens the time picker activity instead
        // of starting the timer at once.
        tap(openSheet(activity, "Rows project"), R.string.StartAt);
        assertEquals(JiffyTimePickerDialog.class.getName(), started.getNextStartedActivity().getComponent().getClassName());
        tap(openSheet(activity, "Rows project"), R.string.menu_project_info_label);
        Intent info = started.getNextStartedActivity();
        assertEquals(ProjectPageActivity.class.getName(), info.getComponent().getClassName());
        // The page learns which owner to show from this extra, which holds the project's id as a
        // string.
        assertEquals(projectId.toString(), info.getStringExtra("com.sybemex.jiffy.EXTRA_TIME_TREE_ID"));
        tap(openSheet(activity, "Rows project"), R.string.edit_project);
        assertEquals(com.sybemex.jiffy.EditProjectActivity.class.getName(), started.getNextStartedActivity().getComponent().getClassName());
        tap(openSheet(activity, "Rows project"), R.string.add_task);
        assertEquals(com.sybemex.jiffy.EditTaskActivity.class.getName(), started.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void archivingFromTheSheetShowsASnackbarWhoseUndoRestoresTheOwner() {
        Host.start();
        UUID projectId = TrackingData.saveProject("Archived project");
        MainActivityNew activity = TrackingDashboardTest.startDashboard();

        tap(openSheet(activity, "Archived project"), R.string.archive);
        // Archiving goes through the settings view model, and the test waits until its owner reads
        // as archived before checking the snackbar.
        Host.await(() -> AppContainer.getSettingsViewModel().findTimer(projectId).archived);
        assertTrue(AppContainer.getSettingsViewModel().findTimer(projectId).archived);
        // The snackbar sits in the activity's window, not in the sheet, so the search starts from
        // the decor view.
        View decor = activity.getWindow().getDecorView();
        assertNotNull(findText(decor, activity.getString(R.string.archived_label)));
        // Undo reads on the snackbar: its text contrasts with the bar behind it.
        TextView undo = (TextView) findText(decor, "Undo");
        // The cast assumes that the undo view's grandparent, the bar, has a plain ColorDrawable
        // background.
        int bar = ((ColorDrawable) ((View) undo.getParent().getParent()).getBackground()).getColor();
        // A ratio of 4.5 to 1 is the WCAG AA minimum contrast for normal text. calculateContrast
        // returns a ratio from 1, for equal colors, up to 21, for black on white.
        assertTrue(ColorUtils.calculateContrast(undo.getCurrentTextColor(), bar) >= 4.5);

        // Pressing Undo must clear the archived flag again, and the test waits for that the same
        // way it waited for the archive.
        clickRow(undo);
        Host.await(() -> !AppContainer.getSettingsViewModel().findTimer(projectId).archived);
        assertFalse(AppContainer.getSettingsViewModel().findTimer(projectId).archived);
    }
}
