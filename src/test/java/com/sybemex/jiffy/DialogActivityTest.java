/*
 * Robolectric tests of the confirmation dialog that the customer editor opens before deleting a
 * customer or moving it to another work group. confirm replays the editor's last started intent
 * into a DialogActivity, presses OK and feeds the result back to the editor. It idles the main
 * looper after each step so posted work has run. shownPopupList reaches into the window manager's
 * root views to find the list of the newest popup window. Each test starts the host first and
 * settles background saves afterwards.
 */
package com.sybemex.jiffy;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import app.args.EditActivityRoute;
import app.di.AppContainer;
import app.model2.Project;
import com.sybemex.jiffy.mediate.JUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogActivityTest {

    @Before
    public void start() {
        Host.start();
    }

    /** Runs the dialog that the editor started, presses OK and hands the result back. */
    private static void confirm(Activity editor, int requestCode) {
        Intent started = shadowOf(editor).getNextStartedActivity();
        // The dialog is built from the intent the editor started, so it receives the editor's
        // extras.
        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.okButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        // receiveResult delivers the dialog's result code and data to the editor, as
        // onActivityResult would, matched against the intent that started the dialog.
        shadowOf(editor).receiveResult(started, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list of the popup menu that shows last, in the window that the popup added. */
    private static ListView shownPopupList() throws ClassNotFoundException {
        // WindowManagerGlobal holds the root views added to the window manager, and the last entry
        // in mViews is taken as the newest window.
        Object windows = ReflectionHelpers.callStaticMethod(Class.forName("android.view.WindowManagerGlobal"), "getInstance");
        List<View> roots = ReflectionHelpers.getField(windows, "mViews");
        return findList(roots.get(roots.size() - 1));
    }

    private static ListView findList(View view) {
        // The search goes depth-first in child order and returns the first ListView it finds, or
        // null when the tree has none.
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @org.junit.After
    public void settle() {
        EditOwnerActivityTest.settleBackground();
    }

    @Test
    public void deletingACustomerAfterConfirmingRemovesItAndItsProject() {
        // Saved with the null UUID as its parent, the customer sits at the top level, with its
        // project beneath it.
        Project customer = ProjectManagementActivityTest.save(JUID.nullUUID, "Umbrella", false);
        Project project = ProjectManagementActivityTest.save(customer.getUuid(), "Vaccines", false);

        EditCustomerActivity editor = Robolectric.buildActivity(EditCustomerActivity.class,
                new EditActivityRoute(customer, "test").createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The tertiary button asks for the delete confirmation. After OK, both the customer and
        // its child project must be gone.
        editor.binding.includedBinding.buttonTertiary.performClick();
        confirm(editor, 1);

        Host.await(() -> AppContainer.getSettingsViewModel().findTimer(customer.getUuid()) == null);
        assertNull(AppContainer.getSettingsViewModel().findTimer(customer.getUuid()));
        assertNull(AppContainer.getSettingsViewModel().findTimer(project.getUuid()));
    }

    @Test
    public void changingTheWorkGroupOfACustomerAfterConfirmingMovesItsProjectToo() throws Exception {
        Project customer = ProjectManagementActivityTest.save(JUID.nullUUID, "Hooli", false);
        Project project = ProjectManagementActivityTest.save(customer.getUuid(), "Nucleus", false);

        // The customer's page, from More's projects row, opens its editor.
        ProjectPageActivity page = ProjectManagementActivityTest.openPage(ProjectManagementActivityTest.open(), 0, "Hooli");
        page.findViewById(R.id.edit_owner).performClick();
        EditCustomerActivity editor = Robolectric.buildActivity(EditCustomerActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        // A tap on the actions layout opens a popup, and that popup's first item sets the
        // non-work-time group.
        editor.binding.actionsLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView trackTo = shownPopupList();
        trackTo.performItemClick(null, 0, trackTo.getAdapter().getItemId(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(editor.getString(R.string.non_work_time_label), editor.binding.projectText.getText().toString());
        // Saving with the changed group asks for confirmation before the move.
        editor.binding.includedBinding.buttonPrimary.performClick();
        confirm(editor, 2);

        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // After OK, the project's position must be 0 in the settings view model and, once the
        // change lands, through DataQueries too.
        assertEquals(0, AppContainer.getSettingsViewModel().findTimer(project.getUuid()).position);
        Host.await(() -> app.model2.DataQueries.findTimeTree(project.getUuid()).position == 0);
        assertEquals(0, app.model2.DataQueries.findTimeTree(project.getUuid()).position);
    }
}
