/*
 * Handles clicks on the backup settings screen, with the action chosen by the mode given at
 * construction. Mode 0 opens the provider chooser, mode 1 opens the dialog for editing the backup
 * name, and any other mode launches the fragment's folder picker at the stored backup path. The
 * picker branch needs the fragment's preferences to be set and raises an error otherwise.
 */
package com.sybemex.jiffy.backuprestore;

import android.net.Uri;
import android.os.Environment;

import com.sybemex.jiffy.R;

import unnamed.BackupSettings;
import unnamed.ColumnListUtil;
import app.maps.MapSupport;
import eventbus.Subscriber;
import androidx.navigation.NavController;

public final class BackupSettingsCallback implements Subscriber {
    public final BackupSettingsFragment fragment;
    public final int mode;

    public BackupSettingsCallback(BackupSettingsFragment fragment, int mode) {
        this.mode = mode;

        this.fragment = fragment;
    }

    @Override
    public final void onEvent(Object obj) {
        switch (mode) {
            case 0:
                MapSupport.findNavController(fragment).navigate(R.id.action_backupRestoreSettings_to_selectBackupProviderDialog);
                return;
            case 1: {
                NavController navController = MapSupport.findNavController(fragment);
                // Navigates with no arguments and no extra navigation options.
                navController.navigate(R.id.action_backupRestoreSettings_to_editBackupNameDialog, null, null);
                return;
            }
            default: {
                BackupSettings preferences = fragment.preferences;
                // Unset preferences are reported through throwUninitialized before any path is
                // read.
                if (preferences == null) {
                    ColumnListUtil.throwUninitialized("preferences");
                    throw null;
                }

                String path = preferences.getPath();
                // An empty stored path counts as missing, so it falls back rather than parsing an
                // empty string.
                if (!(path.length() > 0)) {
                    path = null;
                }

                // Fall back to the downloads folder when no usable path is stored.
                Uri uri;
                if (path == null || (uri = Uri.parse(path)) == null) {
                    uri = Uri.parse(Environment.DIRECTORY_DOWNLOADS);
                }

                fragment.activityLauncher.launch(uri);
                return;
            }
        }
    }
}
