package com.sybemex.jiffy.backuprestore;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.sybemex.jiffy.Host;
import com.sybemex.jiffy.R;
import com.sybemex.jiffy.dialogs.EditBackupNameDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppPreferences;

import static org.junit.Assert.assertEquals;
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
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) backupScreen.getParentFragment();
        Fragment settings = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertEquals(BackupSettingsFragment.class, settings.getClass());

        // tap the backup name row
        SelectBackProviderDialogTest.clickRow(SelectBackProviderDialogTest.findText(settings.requireView(), context.getString(R.string.backup_device_label)));
        shadowOf(Looper.getMainLooper()).idle();
        EditBackupNameDialog nameDialog = null;
        for (Fragment shown : host.getChildFragmentManager().getFragments()) {
            if (shown instanceof EditBackupNameDialog) {
                nameDialog = (EditBackupNameDialog) shown;
            }
        }
        assertNotNull(nameDialog);
        nameDialog.getBinding().nameInput.setText("office laptop");
        ((AlertDialog) nameDialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("office laptop", AppPreferences.getName());
        assertNotNull(SelectBackProviderDialogTest.findText(settings.requireView(), "office laptop"));
    }
}
