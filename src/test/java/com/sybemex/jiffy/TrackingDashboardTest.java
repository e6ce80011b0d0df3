/*
 * Robolectric tests that drive the main activity's dashboard the way a user would. Tapping an
 * owner row starts a timer and a second tap stores the entry. The running card's note button saves
 * a note, and the summary card's icon shows its totals. A message card can be dismissed, a project
 * row expands to its task, and long presses open the action sheet. Each test saves its owners
 * through TrackingData before the activity starts, then reads the timer back from the shared time
 * entry repository. startDashboard, findOnDashboard and ownerRow are public static helpers; the
 * After method stops any timer because the database outlives each test.
 */
package com.sybemex.jiffy;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.sybemex.jiffy.dialogs.EditNoteDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

import app.di.AppContainer;
import app.model3.RoomTimeEntry;
import app.ui2.TimeOwnerActionsSheet;

import static com.sybemex.jiffy.backuprestore.SelectBackProviderDialogTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TrackingDashboardTest {

    public static MainActivityNew startDashboard() {
        // setup() runs create, start, post-create, resume and visible, so the dashboard's
        // fragments exist. Idling the main looper then runs whatever they posted to the main
        // thread before the test looks at any view.
        MainActivityNew activity = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Scrolls the dashboard's cards until a view shows the text, as a user looks for it. */
    public static View findOnDashboard(MainActivityNew activity, String text) {
        return findOnDashboard(activity, R.id.recycler_view, text);
    }

    /** The same, within the first view with the given id (the owner list, R.id.list). */
    private static View findOnDashboard(MainActivityNew activity, int within, String text) {
        RecyclerView cards = activity.findViewById(R.id.recycler_view);
        View found = null;
        // The loop makes up to 200 scroll steps, and the position cycles through the adapter. With
        // 5 cards, step 7 scrolls to card 2, so each card is visited many times while data still
        // loads. Math.max(1, …) keeps the modulo from dividing by zero while the adapter has no
        // items. The method returns null if the text never shows within the 200 steps.
        for (int i = 0; found == null && i < 200; i++) {
            cards.scrollToPosition(i % Math.max(1, cards.getAdapter().getItemCount()));
            Host.idle();
            // findViewById searches the RecyclerView's own subtree and returns the RecyclerView
            // itself when within is R.id.recycler_view. With R.id.list it gives the first owner
            // list bound so far, and stays null until that card is bound.
            View root = cards.findViewById(within);
            found = root == null ? null : findText(root, text);
        }
        return found;
    }

    /** The owner's row in the dashboard's owner list: the view that takes its tap. */
    public static View ownerRow(MainActivityNew activity, String name) {
        // The name must be found for this to work. The loop climbs from the matched label to the
        // first ancestor with a click listener, which is the row that takes the tap and the long
        // press.
        View view = findOnDashboard(activity, R.id.list, name);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * The app's database outlives a test: a timer left running would still run in the next test,
     * whose first read could find it before the timer that test starts is stored. So it is stopped
     * here, and the owner list that the repository posts after a test ends lands before the next
     * one (see TrackingActionsSheetTest).
     */
    @org.junit.After
    public void letTheLastPostsLand() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // setPackage makes the stop broadcast explicit to the app's own receivers.
        app.sendBroadcast(new android.content.Intent("com.sybemex.jiffy.StopCurrentProject").setPackage(app.getPackageName()));
        // This waits until no entry is active, so the stop has reached the database before the
        // looper is drained.
        assertNull(TrackingData.await(() -> AppContainer.getTimeEntryRepo().getEarliestActive(), false));
        for (int i = 0; i < 20; i++) {
            Host.idle();
        }
    }

    @Test
    public void tappingAnOwnerRowStartsItAndTappingAgainSavesTheEntry() {
        Host.start();
        UUID projectId = TrackingData.saveProject("Dashboard project");
        MainActivityNew activity = startDashboard();

        // The first tap on an idle row starts a timer for the project; TrackingData.running waits
        // until the repository holds the active entry.
        ownerRow(activity, "Dashboard project").performClick();
        RoomTimeEntry running = TrackingData.running();
        assertEquals(projectId, running.ownerId);

        // Moving the start ten minutes back makes the later stop fall clearly after the start,
        // which TrackingData.stopped checks.
        TrackingData.runTenMinutes(running);
        // The same row tapped while its timer runs stops it. The entry must then be gone from the
        // active ones and stored with a stop time.
        ownerRow(activity, "Dashboard project").performClick();
        assertNull(TrackingData.await(() -> AppContainer.getTimeEntryRepo().getEarliestActive(), false));
        TrackingData.stopped(running.id);
        // The card now offers to start the project again: its button's icon stands apart from the button.
        Host.await(() -> activity.findViewById(R.id.runningFab) != null && activity.findViewById(R.id.runningFab).isShown());
        com.google.android.material.floatingactionbutton.FloatingActionButton play = activity.findViewById(R.id.runningFab);
        // calculateContrast returns a ratio from 1 for equal colours to 21 for black on white.
        // Here the default icon tint against the default background tint must exceed 3.
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(play.getImageTintList().getDefaultColor(), play.getBackgroundTintList().getDefaultColor()) > 3);
    }

    @Test
    public void theRunningCardShowsTheOwnerAndItsNoteButtonSavesTheNote() {
        Host.start();
        TrackingData.saveProject("Noted");
        MainActivityNew activity = startDashboard();
        ownerRow(activity, "Noted").performClick();
        RoomTimeEntry running = TrackingData.running();

        // The add note text is found by scrolling the cards. Climbing its parents to the
        // MaterialCardView gives the whole card, which is then searched for the owner's name.
        View card = findOnDashboard(activity, activity.getString(R.string.add_note));
        while (!(card instanceof MaterialCardView)) {
            card = (View) card.getParent();
        }
        assertNotNull(findText(card, "Noted"));
        findText(card, activity.getString(R.string.add_note)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is looked up under the tag editNote. The lookup goes through the child
        // fragment manager of the primary navigation fragment inside mainContent's child manager.
        Fragment dashboard = activity.getSupportFragmentManager().findFragmentById(R.id.mainContent).getChildFragmentManager().getPrimaryNavigationFragment();
        EditNoteDialog dialog = (EditNoteDialog) dashboard.getChildFragmentManager().findFragmentByTag("editNote");
        dialog.getBinding().autoCompleteInput.setText("Sprint review");
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The read returns null until the stored entry carries the text, and await then hands back
        // that entry. The entry must still be running, so saving a note leaves the timer on.
        RoomTimeEntry noted = TrackingData.await(() -> {
            RoomTimeEntry stored = AppContainer.getTimeEntryRepo().getEntry(running.id);
            return "Sprint review".equals(stored.note) ? stored : null;
        }, true);
        assertTrue(noted.isRunning());
    }

    @Test
    public void theSummaryCardsIconShowsAndHidesItsTotals() {
        Host.start();
        TrackingData.saveProject("Summed");
        MainActivityNew activity = startDashboard();
        ownerRow(activity, "Summed").performClick();
        // This waits until the started timer is stored before the totals are checked.
        TrackingData.running();
        Host.idle();
        View cards = activity.findViewById(R.id.recycler_view);
        // The totals start hidden; findViewById returns the first staticContent view under the
        // cards.
        assertEquals(View.GONE, cards.findViewById(R.id.staticContent).getVisibility());

        cards.findViewById(R.id.expandIcon).performClick();
        Host.idle();
        assertEquals(View.VISIBLE, cards.findViewById(R.id.staticContent).getVisibility());
        // The expanded totals include the today label.
        assertNotNull(findText(cards.findViewById(R.id.staticContent), activity.getString(R.string.today_label)));
    }

    @Test
    public void theDarkModeMessageCardShowsUntilItsDismissButtonIsTapped() {
        Host.start();
        TrackingData.saveProject("With messages");
        MainActivityNew activity = startDashboard();
        // A fresh MessageConfig supplies the title the card shows and, further down, the key under
        // which its dismissal is counted.
        String title = new messages.MessageConfig().title;

        View card = findOnDashboard(activity, title);
        while (!(card instanceof MaterialCardView)) {
            card = (View) card.getParent();
        }
        // The dismiss text is searched only inside that card, so a dismiss button on another card
        // is never tapped.
        findText(card, activity.getString(R.string.dismiss)).performClick();
        Host.idle();

        // After dismissal the title is gone from every bound card, and the calendar has at least
        // one dismissal under the message's key.
        assertNull(findText(activity.findViewById(R.id.recycler_view), title));
        assertTrue(AppContainer.getCalendar().getDismissed(new messages.MessageConfig().key).count > 0);
    }

    @Test
    public void theExpandIconOfAProjectRowShowsItsTaskAndTappingTheTaskStartsIt() {
        Host.start();
        UUID projectId = TrackingData.saveProject("Expanded project");
        // The task is saved under the project before the dashboard opens, so the project's row
        // comes up with its expand icon visible.
        UUID taskId = ProjectManagementActivityTest.save(projectId, "Its task", false).getUuid();
        MainActivityNew activity = startDashboard();
        ViewGroup row = (ViewGroup) ownerRow(activity, "Expanded project");
        // Tasks are not listed until their project is expanded.
        assertNull(findText(activity.findViewById(R.id.list), "Its task"));

        // The row's last view is its expand icon, shown as the project has a task.
        View expand = row.getChildAt(row.getChildCount() - 1);
        assertEquals(View.VISIBLE, expand.getVisibility());
        expand.performClick();
        Host.idle();
        // After expanding, the task has its own row in the owner list; tapping it starts a timer
        // owned by the task, not by the project.
        ownerRow(activity, "Its task").performClick();
        assertEquals(taskId, TrackingData.running().ownerId);
    }

    @Test
    public void longPressOnATaskRowOpensTheTasksActionsSheet() {
        Host.start();
        UUID projectId = TrackingData.saveProject("Project with a task");
        UUID taskId = ProjectManagementActivityTest.save(projectId, "Pressed task", false).getUuid();
        MainActivityNew activity = startDashboard();
        ViewGroup row = (ViewGroup) ownerRow(activity, "Project with a task");
        // This expands the project so the task row exists before the long press.
        row.getChildAt(row.getChildCount() - 1).performClick();
        Host.idle();

        ownerRow(activity, "Pressed task").performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is added to the activity's fragment manager under bottomDialogFragment. Its
        // timeOwner is the pressed task, and it offers the edit task action.
        TimeOwnerActionsSheet sheet = (TimeOwnerActionsSheet) activity.getSupportFragmentManager().findFragmentByTag("bottomDialogFragment");
        assertEquals(taskId, sheet.timeOwner.getUuid());
        assertNotNull(findText(sheet.requireView(), activity.getString(R.string.edit_task)));
    }

    @Test
    public void longPressOnAnOwnerRowOpensItsActionsSheet() {
        Host.start();
        UUID projectId = TrackingData.saveProject("Long pressed");
        MainActivityNew activity = startDashboard();

        // A long press on a project row opens the same sheet, here for the project.
        ownerRow(activity, "Long pressed").performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimeOwnerActionsSheet sheet = (TimeOwnerActionsSheet) activity.getSupportFragmentManager().findFragmentByTag("bottomDialogFragment");
        assertNotNull(sheet);
        assertEquals(projectId, sheet.timeOwner.getUuid());
    }
}
