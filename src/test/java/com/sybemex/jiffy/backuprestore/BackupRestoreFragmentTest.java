/*
 * Exercises the backup list screen with the local storage provider. The tests cover backing up,
 * restoring into a cleared database, a toast for unreadable or empty files, deleting, sharing, and
 * leaving by the toolbar's back arrow. Static helpers open the screen from its activity, tap Back
 * up now, and open a listed backup's action sheet; the settings tests reuse the first of them.
 * Each flow sets the sdcard provider before the screen opens, waits for the adapter to hold two
 * items, and works on the second, which is cast to a BackupFileItem.
 */
package com.sybemex.jiffy.backuprestore;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.sybemex.jiffy.Host;
import com.sybemex.jiffy.MainActivityNew;
import com.sybemex.jiffy.MoreFragmentTest;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.mediate.JUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Instant;
import java.util.List;
import java.util.UUID;

import app.binding.BackupRestoreBinding;
import app.di.AppContainer;
import app.model2.Project;
import app.model3.RoomJiffyTime;
import app.model3.RoomTimeEntry;
import unnamed.BackupSettings;

import static com.sybemex.jiffy.Host.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BackupRestoreFragmentTest {
    /**
     * These ids are fresh and random for each test instance, so saved rows cannot match data from
     * another test.
     */
    private final UUID customerId = UUID.randomUUID();
    private final UUID projectId = UUID.randomUUID();
    private final UUID entryId = UUID.randomUUID();

    /**
     * Builds the backup activity with no extras and idles the looper so the navigation host has
     * attached its start fragment. The cast fails if the start destination is not the backup list.
     */
    static BackupRestoreFragment openBackupScreen() {
        BestBackupRestoreActivity activity = Robolectric.buildActivity(BestBackupRestoreActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        Fragment fragment = host.getChildFragmentManager().getPrimaryNavigationFragment();
        return (BackupRestoreFragment) fragment;
    }

    /** Taps Back up now in the header once the list has loaded and offers it: before, the screen has no provider to back up to. */
    static void backUpNow(BackupRestoreFragment fragment) {
        String backUpNow = fragment.getString(R.string.backup_now);
        // findText returns null until the row is in the view tree, so await keeps polling before
        // the row is clicked.
        await(() -> SelectBackProviderDialogTest.findText(fragment.requireView(), backUpNow) != null);
        SelectBackProviderDialogTest.clickRow(SelectBackProviderDialogTest.findText(fragment.requireView(), backUpNow));
    }

    /** Taps the listed backup, checks that its sheet shows the file's title, and taps the sheet's row. */
    static void chooseFromItsSheet(BackupRestoreFragment fragment, app.model.BackupFileItem item, int row) {
        SelectBackProviderDialogTest.clickRow(SelectBackProviderDialogTest.findText(fragment.requireView(), item.fileInfo.backupInfo.fileName));
        // Idling commits the transaction that shows the sheet, so the lookup by tag below finds
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is looked up in the parent manager under the tag bottomDialogFragment. Any
        // other tag would leave actions null and make the next line throw.
        BackupFileActionDialog actions = (BackupFileActionDialog) fragment.getParentFragmentManager().findFragmentByTag("bottomDialogFragment");
        View sheet = actions.requireView();
        assertNotNull(SelectBackProviderDialogTest.findText(sheet, item.fileInfo.getTitle()));
        // The row's label is resolved from the given string id through the sheet's context, which
        // is how callers choose restore, delete or share.
        SelectBackProviderDialogTest.clickRow(SelectBackProviderDialogTest.findText(sheet, sheet.getContext().getString(row)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theBackArrowAtTheStartOfTheToolbarLeavesTheBackupList() {
        Host.start();
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        // Row index 3 of More starts the backup activity. Its intent is captured and used to build
        // the activity, so the test follows the real launch.
        MoreFragmentTest.openMoreRow(main, 3);
        BestBackupRestoreActivity activity = Robolectric.buildActivity(BestBackupRestoreActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        BackupRestoreBinding binding = (BackupRestoreBinding) ((BackupRestoreFragment) host.getChildFragmentManager().getPrimaryNavigationFragment()).binding;

        View title = SelectBackProviderDialogTest.findText(binding.toolbar, activity.getString(R.string.backup_label));
        // The arrow's right edge at or before the title's left edge places the arrow ahead of the
        // title.
        assertTrue(binding.backupToolbarBack.getRight() <= title.getLeft());
        binding.backupToolbarBack.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void localBackupOfOwnersAndEntriesRestoresIntoAnEmptiedDatabase() {
        Host.start();
        Context context = RuntimeEnvironment.getApplication();
        // The customer has the null UUID as its parent and the project has the customer, so the
        // backup covers a two-level owner chain.
        AppContainer.getSettingsViewModel().save(new Project(customerId, Instant.now().toEpochMilli(), 1, JUID.nullUUID, "Customer", Color.RED, false, 1, JUID.nullUUID));
        AppContainer.getSettingsViewModel().save(new Project(projectId, Instant.now().toEpochMilli(), 1, customerId, "Project", Color.BLUE, false, 1, JUID.nullUUID));
        // The entry runs in UTC from 1,000,000 to 4,600,000 ms after the epoch, which is 3,600,000
        // ms, or one hour, and it belongs to the project.
        AppContainer.getTimeEntryRepo().saveEntry(new RoomTimeEntry(entryId, 1, false, Instant.now(), app.model3.Destination.Edit,
                new RoomJiffyTime(1_000_000L, "UTC"), new RoomJiffyTime(4_600_000L, "UTC"), projectId, false, "backed up"));
        // The saves return before the rows can be read back, so the test polls for both before
        // backing up.
        await(() -> AppContainer.getSettingsViewModel().findTimer(projectId) != null && AppContainer.getTimeEntryRepo().getEntry(entryId) != null);
        // The provider is set before the screen opens, so Back up now writes to local storage.
        new BackupSettings(context).setProvider("sdcard");

        BackupRestoreFragment fragment = openBackupScreen();
        backUpNow(fragment);
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "jiffy/backup");
        // list() is null while the folder is missing. Polling stops once exactly one file is in
        // it.
        await(() -> folder.list() != null && folder.list().length == 1);
        assertEquals(1, folder.list().length);

        // empty the database
        AppContainer.getDatabase().clearAllTables();
        // After clearing, both owners are saved once more with 2 where the first saves used 1. The
        // checks below then expect neither owner and not the entry to be found.
        AppContainer.getSettingsViewModel().save(new Project(projectId, Instant.now().toEpochMilli(), 2, customerId, "Project", Color.BLUE, false, 1, JUID.nullUUID));
        AppContainer.getSettingsViewModel().save(new Project(customerId, Instant.now().toEpochMilli(), 2, JUID.nullUUID, "Customer", Color.RED, false, 1, JUID.nullUUID));
        await(() -> AppContainer.getSettingsViewModel().findTimer(customerId) == null);
        assertNull(AppContainer.getSettingsViewModel().findTimer(projectId));
        assertNull(AppContainer.getTimeEntryRepo().getEntry(entryId));

        // tap the backup in the list, then its sheet's restore row, and confirm
        await(() -> fragment.getViewModel().getPresenter().adapter != null && fragment.getViewModel().getPresenter().adapter.items.size() == 2);
        app.model.BackupFileItem item = (app.model.BackupFileItem) fragment.getViewModel().getPresenter().adapter.items.get(1);
        chooseFromItsSheet(fragment, item, com.sybemex.jiffy.R.string.restore);
        // The restore row opens a confirmation, which getLatestDialog returns. Its positive button
        // starts the restore.
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Restoring runs in the background, so the test polls until both the entry and the project
        // read back.
        await(() -> AppContainer.getTimeEntryRepo().getEntry(entryId) != null && AppContainer.getSettingsViewModel().findTimer(projectId) != null);

        Project project = AppContainer.getSettingsViewModel().findTimer(projectId);
        assertEquals("Project", project.name);
        // The parent link survives, so the owner chain is restored and not only the names.
        assertEquals(customerId, project.parentUuid);
        RoomTimeEntry entry = AppContainer.getTimeEntryRepo().getEntry(entryId);
        assertEquals(projectId, entry.ownerId);
        // The stop time comes back as the exact millisecond value that was saved.
        assertEquals(4_600_000L, entry.stopTime.instant.toEpochMilli());
        assertEquals("backed up", entry.note);
    }

    @Test
    public void restoringABackupThatCannotBeReadTellsTheUser() throws Exception {
        // A lone brace is content that cannot be read as a complete backup.
        assertRestoringABackupHoldingShowsTheRestoreError("{");
    }

    @Test
    public void restoringAnEmptyBackupFileTellsTheUser() throws Exception {
        // Zero bytes covers the empty-file case apart from malformed content.
        assertRestoringABackupHoldingShowsTheRestoreError("");
    }

    /** Backs up now, replaces the file's content, then restores it from the list's sheet. */
    private void assertRestoringABackupHoldingShowsTheRestoreError(String content) throws Exception {
        Host.start();
        new BackupSettings(RuntimeEnvironment.getApplication()).setProvider("sdcard");
        BackupRestoreFragment fragment = openBackupScreen();
        backUpNow(fragment);
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "jiffy/backup");
        await(() -> fragment.getViewModel().getPresenter().adapter != null && fragment.getViewModel().getPresenter().adapter.items.size() == 2);
        // The only file in the folder is overwritten after the list has loaded, so the list still
        // offers the backup while its content is replaced.
        try (java.io.FileWriter writer = new java.io.FileWriter(folder.listFiles()[0])) {
            writer.write(content);
        }

        app.model.BackupFileItem item = (app.model.BackupFileItem) fragment.getViewModel().getPresenter().adapter.items.get(1);
        chooseFromItsSheet(fragment, item, com.sybemex.jiffy.R.string.restore);
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // progressDialog becoming null marks the end of the restore, failed or not, before the
        // toast is read.
        await(() -> fragment.progressDialog == null);

        // The latest toast must be the restore error string, not some other message.
        assertEquals(fragment.getString(R.string.backup_restore_error_occured), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletingABackupFromItsActionsRemovesTheFile() {
        Host.start();
        new BackupSettings(RuntimeEnvironment.getApplication()).setProvider("sdcard");
        BackupRestoreFragment fragment = openBackupScreen();
        backUpNow(fragment);
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "jiffy/backup");
        await(() -> fragment.getViewModel().getPresenter().adapter != null && fragment.getViewModel().getPresenter().adapter.items.size() == 2);
        // Exactly one file is on disk before the delete.
        assertEquals(1, folder.list().length);

        app.model.BackupFileItem item = (app.model.BackupFileItem) fragment.getViewModel().getPresenter().adapter.items.get(1);
        chooseFromItsSheet(fragment, item, com.sybemex.jiffy.R.string.delete);
        // Both must change: the file leaves the folder and the list drops to a single item.
        await(() -> folder.list().length == 0 && fragment.getViewModel().getPresenter().adapter.items.size() == 1);

        assertEquals(0, folder.list().length);
        assertEquals(1, fragment.getViewModel().getPresenter().adapter.items.size());
    }

    @Test
    public void sharingABackupOffersACopyOfTheFileToOtherApps() {
        Host.start();
        new BackupSettings(RuntimeEnvironment.getApplication()).setProvider("sdcard");
        BackupRestoreFragment fragment = openBackupScreen();
        backUpNow(fragment);
        await(() -> fragment.getViewModel().getPresenter().adapter != null && fragment.getViewModel().getPresenter().adapter.items.size() == 2);

        app.model.BackupFileItem item = (app.model.BackupFileItem) fragment.getViewModel().getPresenter().adapter.items.get(1);
        chooseFromItsSheet(fragment, item, com.sybemex.jiffy.R.string.share);
        // The share row starts an activity after the sheet closes, so the test polls until it
        // appears.
        await(() -> shadowOf(fragment.requireActivity()).peekNextStartedActivity() != null);

        android.content.Intent chooser = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        // The started intent is a chooser that wraps the actual send intent.
        assertEquals(android.content.Intent.ACTION_CHOOSER, chooser.getAction());
        android.content.Intent share = chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        assertEquals(android.content.Intent.ACTION_SEND, share.getAction());
        android.net.Uri stream = share.getParcelableExtra(android.content.Intent.EXTRA_STREAM);
        // The stream URI's last segment must equal the backup's file name, and the URI is used as
        // the failure message so a mismatch shows what was shared.
        assertTrue(String.valueOf(stream), stream.getLastPathSegment().equals(item.fileInfo.backupInfo.fileName));
    }
}
