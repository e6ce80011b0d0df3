/*
 * Robolectric tests of the customer, project and task editors: saving new owners, picking a color,
 * renaming, the duplicate-name warning and refusing an empty name. Each editor is built from an
 * EditActivityRoute intent, filled in through its binding and saved with its primary button. The
 * new owner's id comes back in the result intent's ownerId extra, and awaitOwner waits until the
 * settings view model knows that owner. settleBackground is also used by other test classes, and
 * here it drains background saves after each test.
 */
package com.sybemex.jiffy;

import android.content.Context;
import android.view.View;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

import app.args.EditActivityRoute;
import app.data.query.TimerOwnerRepo;
import app.di.AppContainer;
import app.model2.Project;
import com.sybemex.jiffy.mediate.JUID;
import unnamed.PaletteColors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditOwnerActivityTest {

    @Before
    public void start() {
        Host.start();
    }

    /**
     * Lets the background saves finish and runs what they post, so no LiveData post is left queued
     * on this test's main looper when the next test starts.
     */
    @org.junit.After
    public void settle() {
        settleBackground();
    }

    public static void settleBackground() {
        // After awaitReady, twenty rounds of a 10 ms pause and a main-looper idle give a save that
        // finishes late, about 200 ms in all, a chance to post and have that post run.
        AppContainer.getSettingsViewModel().awaitReady();
        for (int i = 0; i < 20; i++) {
            java.util.concurrent.locks.LockSupport.parkNanos(10_000_000L); // a real wait: Robolectric's SystemClock.sleep only moves its clock
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static Project awaitOwner(UUID id) {
        TimerOwnerRepo repo = AppContainer.getSettingsViewModel();
        // The method waits until the repo finds the id, then looks the owner up again for the
        // returned value.
        Host.await(() -> repo.findTimer(id) != null);
        return repo.findTimer(id);
    }

    @Test
    public void newCustomerIsSavedAndReadBack() {
        UUID id = saveCustomer("Acme");
        // reload makes the view model read the owners again before the lookup.
        AppContainer.getSettingsViewModel().reload();
        Project saved = awaitOwner(id);
        assertNotNull(saved);
        assertEquals("Acme", saved.name);
    }

    @Test
    public void projectUnderCustomerAndTaskUnderProjectAreSavedWithPickedColorThenEdited() {
        Context context = RuntimeEnvironment.getApplication();
        Project customer = awaitOwner(saveCustomer("Globex"));

        // The route names the customer as parent and gives no owner to edit, so the editor creates
        // a new project under that customer.
        EditProjectActivity projectEditor = Robolectric.buildActivity(EditProjectActivity.class,
                new EditActivityRoute(customer, null, "test", 1).createIntent(context)).setup().get();
        projectEditor.binding.nameInput.setText("Website");
        projectEditor.binding.includedBinding.buttonPrimary.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The project's id comes back as a string in the ownerId extra, and the project's parent
        // must be the customer.
        Project project = awaitOwner(UUID.fromString(shadowOf(projectEditor).getResultIntent().getStringExtra("ownerId")));
        assertEquals(customer.getUuid(), project.parentUuid);

        EditTaskActivity taskEditor = Robolectric.buildActivity(EditTaskActivity.class,
                new EditActivityRoute(project, null, "test", 2).createIntent(context)).setup().get();
        taskEditor.binding.customerInput.setText("Design");
        taskEditor.binding.colorRow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog colors = (AlertDialog) ShadowDialog.getLatestDialog();
        GridView grid = colors.findViewById(R.id.grid_view);
        // Picking item 3 of the color grid must give the task palette color 3.
        grid.performItemClick(null, 3, grid.getAdapter().getItemId(3));
        shadowOf(Looper.getMainLooper()).idle();
        taskEditor.binding.includedPageActions.buttonPrimary.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Project task = awaitOwner(UUID.fromString(shadowOf(taskEditor).getResultIntent().getStringExtra("ownerId")));
        assertEquals(project.getUuid(), task.parentUuid);
        assertEquals(PaletteColors.palette[3], task.getColor());

        // Passing the task as the second argument opens the editor on that task instead of on a
        // new one.
        EditTaskActivity again = Robolectric.buildActivity(EditTaskActivity.class,
                new EditActivityRoute(project, task, "test", 2).createIntent(context)).setup().get();
        again.binding.customerInput.setText("Design review");
        again.binding.includedPageActions.buttonPrimary.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the rename is saved, reload and awaitOwner read the new name back.
        AppContainer.getSettingsViewModel().reload();
        assertEquals("Design review", awaitOwner(task.getUuid()).name);
    }

    @Test
    public void theNewProjectEditorWarnsOfADuplicateOnlyWhenTheCustomerHasTheName() {
        Project customer = ProjectManagementActivityTest.save(JUID.nullUUID, "Hooli", false);
        ProjectManagementActivityTest.save(customer.getUuid(), "Nucleus", false);
        ProjectPageActivity page = ProjectManagementActivityTest.openPage(ProjectManagementActivityTest.open(), 0, "Hooli");
        page.findViewById(R.id.addTaskClickArea).performClick();
        EditProjectActivity editor = Robolectric.buildActivity(EditProjectActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The warning's parent is the view whose visibility changes, and it starts hidden.
        View warning = (View) editor.findViewById(R.id.warningMessageArea).getParent();
        assertEquals(View.GONE, warning.getVisibility());

        // Nucleus already names a project under this customer, so typing it shows the warning.
        editor.binding.nameInput.setText("Nucleus");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, warning.getVisibility());
    }

    private static UUID saveCustomer(String name) {
        // A route with no owner opens an empty customer editor, and the name goes into
        // projectInput.
        Intent intent = new EditActivityRoute("test").createIntent(RuntimeEnvironment.getApplication());
        EditCustomerActivity activity = Robolectric.buildActivity(EditCustomerActivity.class, intent).setup().get();
        activity.binding.projectInput.setText(name);
        activity.binding.includedBinding.buttonPrimary.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The result intent carries the new customer's id.
        return UUID.fromString(shadowOf(activity).getResultIntent().getStringExtra("ownerId"));
    }

    @Test
    public void emptyNameIsRefused() {
        Intent intent = new EditActivityRoute("test").createIntent(RuntimeEnvironment.getApplication());
        EditCustomerActivity activity = Robolectric.buildActivity(EditCustomerActivity.class, intent).setup().get();
        // Saving with no name must show the must_have_name toast and set no result.
        activity.binding.includedBinding.buttonPrimary.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.must_have_name), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getResultIntent());
    }
}
