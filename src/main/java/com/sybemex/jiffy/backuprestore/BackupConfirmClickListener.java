package com.sybemex.jiffy.backuprestore;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.sybemex.jiffy.R;

import app.backup.BackupFile;
import app.backup.BackupProvider;
import app.sort.Checks;
import app.util.AppUtils;
import helpers.ColorUtils;

/**
 * The constructor always sets mode 4 with skipRestore false, so the action always comes from
 * Checks.resolveAction(4).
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
            switch (Checks.resolveAction(mode)) {
                case 2:
                    BackupProvider provider = this.fragment.getModel().getProvider();
                    if (provider != null) {
                        this.fragment.startBackup(provider);
                    }
                case 1:
                default:
                    break;
                case 3: {
                    // Any earlier progress dialog is dismissed so only one is ever tracked in the
                    // fragment.
                    Dialog previousDialog = fragment.progressDialog;
                    if (previousDialog != null) {
                        fragment.progressDialog = null;
                        previousDialog.dismiss();
                    }

                    ProgressDialog progress = new ProgressDialog(fragment.getContext());
                    progress.setMessage(fragment.getString(R.string.restore_in_progress));
                    // Not cancelable; it closes only when the restore task reports back through
                    // BackupRestoreCallback mode 6.
                    progress.setCancelable(false);
                    progress.show();
                    fragment.progressDialog = progress;
                    BackupProvider currentProvider = fragment.getModel().getProvider();
                    ColorUtils.logEvent("Maintenance", "Backup", currentProvider != null ? AppUtils.formatBackupItem(currentProvider) : null);
                    // Mode 1 is the restore branch of BackupRestoreTask.
                    BackupRestoreTask task = new BackupRestoreTask(backupInfo, 1, fragment);
                    task.execute(new BackupRestoreCallback(fragment, 6));
                }
            }
        }
    }
}
