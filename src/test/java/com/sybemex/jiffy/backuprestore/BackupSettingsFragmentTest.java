/*
 * Tests the backup settings screen, reached through the Settings entry in the backup screen's
 * toolbar. A device name typed into its dialog is saved and shown, and the toolbar's up arrow
 * returns to the backup list without finishing the activity. A saved folder path is shown as
 * Backups and stays unchanged when the folder picker is cancelled. Each test finds views by their
 * text using the backup tests' helpers, and idles the main looper after each tap so navigation and
 * dialog transactions take effect.
 */
package com.sybemex.jiffy.backuprestore;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.sybemex.jiffy.Host;
import com.sybemex.jiffy.MainActivityNew;
import com.sybemex.jiffy.MoreFragmentTest;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.dialogs.EditBackupNameDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import unnamed.AppPreferences;
import unnamed.BackupSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BackupSettingsFragmentTest {

    @Test
    public void theBackupNameTypedInTheNameDialogIsSavedAndShownInTheSettings() {
        Host.start();
        Context context = RuntimeEnvironment.getApplication();
        BackupRestoreFragment backupScreen = BackupRestoreFragmentTest.openBackupScreen();
        // tap Settings in the backup screen's toolbar
        SelectBackProviderDialogTest.findText(backupScreen.requireView(), context.getString(R.string.settings_label)).performClick();
        // Idling lets navigation to the settings destination finish before the host is asked for
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        // The backup screen's parent is the navigation host, and its child manager holds the
        // current destination.
        NavHostFragment host = (NavHostFragment) backupScreen.getParentFragment();
        Fragment settings = host.getChildFragmentManager().getPrimaryNavigationFragment();
        // Class equality is checked rather than instanceof, so a subclass would fail.
        assertEquals(BackupSettingsFragment.class, settings.getClass());

        // tap the backup name row
        SelectBackProviderDialogTest.clickRow(SelectBackProviderDialogTest.findText(settings.requireView(), context.getString(R.string.backup_device_label)));
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is searched among the host's child fragments. If several match, the last one
        // wins, and if none match, null fails the assert.
        EditBackupNameDialog nameDialog = null;
        for (Fragment shown : host.getChildFragmentManager().getFragments()) {
            if (shown instanceof EditBackupNameDialog) {
                nameDialog = (EditBackupNameDialog) shown;
            }
        }
        assertNotNull(nameDialog);
        // The text is set on the dialog's input through its binding, then the positive button
        // confirms it.
        nameDialog.getBinding().nameInput.setText("office laptop");
        ((AlertDialog) nameDialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The name is checked both in the stored preferences and on the settings screen, so the
        // screen must refresh once the dialog closes.
        assertEquals("office laptop", AppPreferences.getName());
        assertNotNull(SelectBackProviderDialogTest.findText(settings.requireView(), "office laptop"));
    }

    @Test
    public void theUpArrowOfTheSettingsReturnsToTheBackupList() {
        Host.start();
        Context context = RuntimeEnvironment.getApplication();
        // tap More's backup row, which starts the backup screen
        MainActivityNew main = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MoreFragmentTest.openMoreRow(main, 3);
        // The started intent is replayed into a new activity so the test follows the real launch.
        Intent started = shadowOf(main).getNextStartedActivity();
        BestBackupRestoreActivity activity = Robolectric.buildActivity(BestBackupRestoreActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        BackupRestoreFragment backupScreen = (BackupRestoreFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // tap Settings in the backup screen's toolbar
        SelectBackProviderDialogTest.findText(backupScreen.requireView(), context.getString(R.string.settings_label)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BackupSettingsFragment settings = (BackupSettingsFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();

        // tap the settings toolbar's up arrow
        for (int i = 0; i < settings.getBinding().toolbar.getChildCount(); i++) {
            if (settings.getBinding().toolbar.getChildAt(i) instanceof ImageButton) {
                settings.getBinding().toolbar.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();

        // The activity stays open and the primary fragment and the nav controller both return to
        // the backup list, so up pops the stack instead of closing the screen.
        assertFalse(activity.isFinishing());
        assertEquals(BackupRestoreFragment.class, host.getChildFragmentManager().getPrimaryNavigationFragment().getClass());
        assertEquals(R.id.backupRestoreFragment, host.getNavController().getCurrentDestination().getId());
    }

    @Test
    public void theBackupFolderShowsByItsNameAndStaysWhenThePickerIsCancelled() {
        Host.start();
        Context context = RuntimeEnvironment.getApplication();
        // A document-tree URI is saved as the path before the screen opens.
        String folder = "content://com.android.externalstorage.documents/tree/primary%3ADocuments%2FBackups";
        new BackupSettings(context).setPath(folder);
        BackupRestoreFragment backupScreen = BackupRestoreFragmentTest.openBackupScreen();
        // tap Settings in the backup screen's toolbar
        SelectBackProviderDialogTest.findText(backupScreen.requireView(), context.getString(R.string.settings_label)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment settings = ((NavHostFragment) backupScreen.getParentFragment()).getChildFragmentManager().getPrimaryNavigationFragment();
        // The settings show the folder as Backups rather than as the full URI.
        assertNotNull(SelectBackProviderDialogTest.findText(settings.requireView(), "Backups"));

        // tap the folder row, then back out of the folder picker
        SelectBackProviderDialogTest.clickRow(SelectBackProviderDialogTest.findText(settings.requireView(), context.getString(R.string.backup_to_path)));
        // The folder row starts the picker for a result, and that request's intent is answered
        // with CANCELED and no data.
        ShadowActivity activity = shadowOf(settings.requireActivity());
        activity.receiveResult(activity.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();

        // A new BackupSettings reads back exactly the string saved before, so cancelling left the
        // path untouched.
        assertEquals(folder, new BackupSettings(context).getPath());
        // The row still shows the same folder name after the cancel.
        assertNotNull(SelectBackProviderDialogTest.findText(settings.requireView(), "Backups"));
    }
}
