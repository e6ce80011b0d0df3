/*
 * Drives a backup round trip through the backup screen under Robolectric. chooseProvider saves one
 * owner and one time entry, opens BestBackupRestoreActivity and picks a provider in its
 * SelectBackProviderDialog. backUpAndRestore then backs up, wipes every table and restores the
 * listed backup. The two methods share the screen and fragment fields and the two random ids, so
 * chooseProvider must run first on the same instance. Being abstract, the class holds no tests and
 * runs only through a subclass that calls these steps.
 */
package com.sybemex.jiffy.backuprestore;

import android.content.Context;
import android.graphics.Color;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.sybemex.jiffy.Host;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.mediate.JUID;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Instant;
import java.util.UUID;

import app.di.AppContainer;
import app.model2.Project;
import app.model3.RoomJiffyTime;
import app.model3.RoomTimeEntry;

import static com.sybemex.jiffy.Host.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The backup screen's flow with a cloud provider: choose it, back up, empty the database, restore. */
abstract class CloudBackupFlow {
    /**
     * Set once per instance, so the ids that chooseProvider writes are the same ones
     * backUpAndRestore reads back.
     */
    private final UUID projectId = UUID.randomUUID();
    private final UUID entryId = UUID.randomUUID();
    ActivityController<BestBackupRestoreActivity> screen;
    BackupRestoreFragment fragment;

    /** Saves an owner and an entry, opens the backup screen and chooses the provider there. */
    void chooseProvider(int name) {
        Host.start();
        AppContainer.getSettingsViewModel().save(new Project(projectId, 1_000L, 1, JUID.nullUUID, "Project", Color.BLUE, false, 1, JUID.nullUUID));
        // The entry runs from 1,000,000 to 4,600,000 ms in UTC, which is one hour. Its note is the
        // value the restore check compares against.
        AppContainer.getTimeEntryRepo().saveEntry(new RoomTimeEntry(entryId, 1, false, Instant.ofEpochMilli(1_000L), app.model3.Destination.Edit,
                new RoomJiffyTime(1_000_000L, "UTC"), new RoomJiffyTime(4_600_000L, "UTC"), projectId, false, "in the cloud"));
        // The entry is awaited before the screen opens, so the backup made later is taken after
        // the entry can be read.
        await(() -> AppContainer.getTimeEntryRepo().getEntry(entryId) != null);
        screen = Robolectric.buildActivity(BestBackupRestoreActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The NavHostFragment sits at android.R.id.content. The screen's current destination is
        // the primary navigation fragment of its child manager, and it is cast to
        // BackupRestoreFragment.
        NavHostFragment host = (NavHostFragment) screen.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        fragment = (BackupRestoreFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // Nothing in the view is looked up until the presenter's adapter exists.
        await(() -> fragment.getViewModel().getPresenter().adapter != null);
        Context context = RuntimeEnvironment.getApplication();
        // tap Enable in the screen's header, then the provider's row
        await(() -> SelectBackProviderDialogTest.findText(fragment.requireView(), context.getString(R.string.enable)) != null);
        SelectBackProviderDialogTest.clickRow(SelectBackProviderDialogTest.findText(fragment.requireView(), context.getString(R.string.enable)));
        shadowOf(Looper.getMainLooper()).idle();
        // The provider dialog is found among the parent manager's fragments, not by tag. A row is
        // clicked in each SelectBackProviderDialog present, and no row is clicked if none is
        // shown.
        for (Fragment shown : fragment.getParentFragmentManager().getFragments()) {
            if (shown instanceof SelectBackProviderDialog) {
                // name is a string resource id. It is resolved to the row label, which findText
                // matches exactly.
                SelectBackProviderDialogTest.clickRow(SelectBackProviderDialogTest.findText(shown.requireView(), context.getString(name)));
            }
        }
    }

    /** The backup row of the provider's list, once the list shows one. */
    private app.model.BackupFileItem listedBackup() {
        // Returns the first BackupFileItem in adapter order and skips other row types. It returns
        // null until a backup is listed, which is the condition backUpAndRestore awaits.
        for (Object row : fragment.getViewModel().getPresenter().adapter.items) {
            if (row instanceof app.model.BackupFileItem) {
                return (app.model.BackupFileItem) row;
            }
        }
        return null;
    }

    /** Backs up now, empties the database and restores the listed backup. */
    void backUpAndRestore() {
        // tap Back up now in the screen's header
        String backUpNow = RuntimeEnvironment.getApplication().getString(R.string.backup_now);
        await(() -> SelectBackProviderDialogTest.findText(fragment.requireView(), backUpNow) != null);
        SelectBackProviderDialogTest.clickRow(SelectBackProviderDialogTest.findText(fragment.requireView(), backUpNow));
        // The backup counts as done once the provider's list shows a backup row.
        await(() -> listedBackup() != null);
        // All tables are wiped and the entry is checked to be gone, so the reads after the restore
        // show restored data rather than leftover data.
        AppContainer.getDatabase().clearAllTables();
        assertNull(AppContainer.getTimeEntryRepo().getEntry(entryId));

        app.model.BackupFileItem item = listedBackup();
        // Posting the row's action leads to a BackupFileActionDialog. After idling, the fragment
        // manager holds it under the tag "bottomDialogFragment".
        fragment.getViewModel().getActionHandler().post(item.action);
        shadowOf(Looper.getMainLooper()).idle();
        BackupFileActionDialog actions = (BackupFileActionDialog) fragment.getParentFragmentManager().findFragmentByTag("bottomDialogFragment");
        // The restore choice is set before the dialog is dismissed. After idling, the latest
        // dialog is taken as an AlertDialog and its positive button is pressed.
        actions.setFileAction(unnamed.BackupAction.restore);
        actions.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Note and owner id must equal what chooseProvider saved, so both the entry and its link
        // to the owner came back from the backup.
        await(() -> AppContainer.getTimeEntryRepo().getEntry(entryId) != null);
        assertEquals("in the cloud", AppContainer.getTimeEntryRepo().getEntry(entryId).note);
        assertEquals(projectId, AppContainer.getTimeEntryRepo().getEntry(entryId).ownerId);
    }
}
