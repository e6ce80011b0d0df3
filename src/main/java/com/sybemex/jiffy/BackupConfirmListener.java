package com.sybemex.jiffy;

import android.content.DialogInterface;

/**
 * Backs up the database to its backup file and closes the app.
 */
public final class BackupConfirmListener implements DialogInterface.OnClickListener {
    private final BackupRestorePreference activity;

    public BackupConfirmListener(BackupRestorePreference activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DatabaseFileCopy.copyAndClose(activity, DatabaseFileCopy.databaseFile(activity),
                DatabaseFileCopy.backupFile(activity), R.string.backup_done);
    }
}
