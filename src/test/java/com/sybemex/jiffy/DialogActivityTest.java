package com.sybemex.jiffy;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.okButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        shadowOf(editor).receiveResult(started, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @org.junit.After
    public void settle() {
        EditOwnerActivityTest.settleBackground();
    }

    @Test
    public void deletingACustomerAfterConfirmingRemovesItAndItsProject() {
        Project customer = ProjectManagementActivityTest.save(JUID.nullUUID, "Umbrella", false);
        Project project = ProjectManagementActivityTest.save(customer.getUuid(), "Vaccines", false);

        EditCustomerActivity editor = Robolectric.buildActivity(EditCustomerActivity.class,
                new EditActivityRoute(customer, "test").createIntent(RuntimeEnvironment.getApplication())).setup().get();
        editor.binding.includedBinding.buttonTertiary.performClick();
        confirm(editor, 1);

        Host.await(() -> AppContainer.getSettingsViewModel().findTimer(customer.getUuid()) == null);
        assertNull(AppContainer.getSettingsViewModel().findTimer(customer.getUuid()));
        assertNull(AppContainer.getSettingsViewModel().findTimer(project.getUuid()));
    }

    @Test
    public void changingTheWorkGroupOfACustomerAfterConfirmingMovesItsProjectToo() {
        Project customer = ProjectManagementActivityTest.save(JUID.nullUUID, "Hooli", false);
        Project project = ProjectManagementActivityTest.save(customer.getUuid(), "Nucleus", false);

        EditCustomerActivity editor = Robolectric.buildActivity(EditCustomerActivity.class,
                new EditActivityRoute(customer, "test").createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // What the track-to menu's "non-work time" item sets.
        editor.presenter.timeOwner.setPosition(0);
        editor.binding.includedBinding.buttonPrimary.performClick();
        confirm(editor, 2);

        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertEquals(0, AppContainer.getSettingsViewModel().findTimer(project.getUuid()).position);
        Host.await(() -> app.model2.DataQueries.findTimeTree(project.getUuid()).position == 0);
        assertEquals(0, app.model2.DataQueries.findTimeTree(project.getUuid()).position);
    }
}
