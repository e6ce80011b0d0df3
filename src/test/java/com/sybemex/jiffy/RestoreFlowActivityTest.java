/*
 * An end-to-end Robolectric test of restoring a local backup. It stores a project and an entry,
 * writes a backup through ProviderTask, clears the database, then follows the returning-user
 * action on the dashboard into RestoreFlowActivity. From there it chooses the local provider,
 * answers the folder picker, and taps the listed backup until the entry returns with its note and
 * owner. Two recursive helpers find the dashboard action and the first clickable view.
 */
package com.sybemex.jiffy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.sybemex.jiffy.mediate.JUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Instant;
import java.util.UUID;

import app.di.AppContainer;
import app.model2.Project;
import app.model3.RoomJiffyTime;
import app.model3.RoomTimeEntry;
import unnamed.BackupStorageImpl;
import unnamed.ProviderTask;

import static com.sybemex.jiffy.Host.await;
import static com.sybemex.jiffy.backuprestore.SelectBackProviderDialogTest.clickRow;
import static com.sybemex.jiffy.backuprestore.SelectBackProviderDialogTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RestoreFlowActivityTest {

    @Test
    public void returningUserRestoresALocalBackupFromTheDashboardCard() {
        Host.start();
        Context context = RuntimeEnvironment.getApplication();
        UUID projectId = UUID.randomUUID();
        UUID entryId = UUID.randomUUID();
        AppContainer.getSettingsViewModel().save(new Project(projectId, 1_000L, 1, JUID.nullUUID, "Project", Color.BLUE, false, 1, JUID.nullUUID));
        // The entry runs from 1,000,000 to 4,600,000 ms in UTC, which is 3,600,000 ms or one hour.
        AppContainer.getTimeEntryRepo().saveEntry(new RoomTimeEntry(entryId, 1, false, Instant.ofEpochMilli(1_000L), app.model3.Destination.Edit,
                new RoomJiffyTime(1_000_000L, "UTC"), new RoomJiffyTime(4_600_000L, "UTC"), projectId, false, "from before"));
        await(() -> AppContainer.getTimeEntryRepo().getEntry(entryId) != null);
        // The backup is written through the task's get result after the entry is confirmed saved,
        // and before the tables are cleared.
        new ProviderTask(new BackupStorageImpl(context), (byte) 2).get();
        AppContainer.getDatabase().clearAllTables();
        // The entry is gone from the database, so finding it afterwards can only come from the
        // restore.
        assertNull(AppContainer.getTimeEntryRepo().getEntry(entryId));

        // a new start: the dashboard offers the restore to a returning user
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CardDashboardFragment dashboard = (CardDashboardFragment) main.getSupportFragmentManager().findFragmentById(R.id.mainContent)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        // The returning-user action is taken from the card items and posted to the adapter, which
        // triggers it without a tap on a drawn view.
        dashboard.typeAdapter.post(returningUserAction(dashboard.getViewModel().cards));
        Intent start = shadowOf(main).getNextStartedActivity();
        assertEquals(RestoreFlowActivity.class.getName(), start.getComponent().getClassName());

        // choose "locally", then the folder
        RestoreFlowActivity flow = Robolectric.buildActivity(RestoreFlowActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The provider choice is shown as a dialog fragment tagged selectBackProvider.
        View providers = ((androidx.fragment.app.DialogFragment) flow.getSupportFragmentManager().findFragmentByTag("selectBackProvider")).requireView();
        clickRow(findText(providers, context.getString(R.string.locally)));
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(flow).getNextStartedActivity();
        // Choosing the local provider asks for a folder through the system document-tree picker.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "jiffy/backup");
        // The picker's answer is supplied by hand as a file URI for the Downloads/jiffy/backup
        // folder.
        shadowOf(flow).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(folder)));
        shadowOf(Looper.getMainLooper()).idle();

        // pick the listed backup
        Fragment files = flow.getSupportFragmentManager().findFragmentByTag("selectRestoreFile");
        // The file list loads later, so the test waits for its view and for a clickable row inside
        // it.
        await(() -> files.getView() != null && findBackupRow(files.requireView()) != null);
        // the listed backup shows its name beside its icon
        assertTrue(files.requireView().findViewById(R.id.backupTitle).getWidth() > 0);
        clickRow(findBackupRow(files.requireView()));
        await(() -> AppContainer.getTimeEntryRepo().getEntry(entryId) != null);

        assertEquals("from before", AppContainer.getTimeEntryRepo().getEntry(entryId).note);
        assertEquals(projectId, AppContainer.getTimeEntryRepo().getEntry(entryId).ownerId);
    }

    /**
     * The search goes depth first through the items and their children and returns the action of
     * the first ActionButton with the returning-user text. Any other item is treated as a BaseItem
     * so its children can be searched. If nothing matches, null is returned.
     */
    private static Object returningUserAction(java.util.List<?> items) {
        for (Object item : items) {
            if (item instanceof app.animation.ActionButton && ((app.animation.ActionButton) item).textRes == R.string.guide_returning_user_action) {
                return ((app.animation.ActionButton) item).action;
            }
            Object found = returningUserAction(((ui.item.BaseItem) item).children);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The search goes depth first and returns the first view with a click listener, checking the
     * view itself before its children. If none is found, null is returned.
     */
    private static View findBackupRow(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findBackupRow(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
