/*
 * Handles the positive button of the backup confirmation dialog: it dismisses the dialog, then
 * picks an action from the mode through Checks.ordinal. One branch starts a backup with the view
 * model's current provider. Another replaces any open progress dialog on the fragment with a
 * non-cancelable restore message, logs an analytics event, and runs a BackupRestoreTask in restore
 * mode. That task's result goes to a BackupRestoreCallback in mode 6, which later dismisses that
 * same progress dialog.
 */
package com.sybemex.jiffy.backuprestore;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.sybemex.jiffy.R;

import app.backup.BackupFile;
import unnamed.Analytics;
import unnamed.BackupManagerBase;
import unnamed.BackupManagerFactory;
import app.sort.Checks;

/**
 * The constructor always sets mode 4 with skipRestore false, so the action always comes from
 * Checks.ordinal(4), which is 3: the restore branch.
 */
public final class BackupConfirmClickListener implements DialogInterface.OnClickListener {
    public final BackupRestoreFragment fragment;
    public final BackupFile backupInfo;
    public final boolean skipRestore;
    public final int mode;

    public BackupConfirmClickListener(BackupRestoreFragment fragment, BackupFile backupInformation) {
        this.fragment = fragment;
        this.backupInfo = backupInformation;
        this.skipRestore = false;
        this.mode = 4;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (!this.skipRestore) {
            switch (Checks.ordinal(mode)) {
                case 2:
                    BackupManagerBase provider = this.fragment.getViewModel().getProvider();
                    if (provider != null) {
                        this.fragment.startBackup(provider);
                    }
                case 1:
                default:
                    break;
                case 3: {
                    // The fragment keeps a single progress dialog field; clearing it before
                    // dismissing keeps it from pointing at a closed dialog.
                    Dialog previousDialog = fragment.progressDialog;
                    if (previousDialog != null) {
                        fragment.progressDialog = null;
                        previousDialog.dismiss();
                    }

                    ProgressDialog progress = new ProgressDialog(fragment.getContext());
                    progress.setMessage(fragment.getString(R.string.restore_in_progress));
                    progress.setCancelable(false);
                    progress.show();
                    // Stored on the fragment so the mode 6 callback can dismiss it when the task
                    // finishes, whether the restore worked or failed.
                    fragment.progressDialog = progress;
                    BackupManagerBase currentProvider = fragment.getViewModel().getProvider();
                    // A null provider logs the event with no description.
                    Analytics.logEvent("Maintenance", "Backup", currentProvider != null ? BackupManagerFactory.describe(currentProvider) : null);
                    // Mode 1 makes the task restore backupInfo and return its failure, or null on
                    // success.
                    BackupRestoreTask task = new BackupRestoreTask(backupInfo, 1, fragment);
                    task.execute(new BackupRestoreCallback(fragment, 6));
                }
            }
        }
    }
}
