/*
 * A dialog button listener that runs the restore by copying the backup file over the database file
 * through DatabaseFileCopy.
 */
package com.sybemex.jiffy;

import android.content.DialogInterface;

/**
 * Replaces the database with its backup file and closes the app.
 */
public final class RestoreConfirmListener implements DialogInterface.OnClickListener {
    private final BackupRestorePreference activity;

    public RestoreConfirmListener(BackupRestorePreference activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The backup is the source and the database the target. On success copyAndClose shows
        // restore_done and finishes the task. On failure it shows the failure message.
        DatabaseFileCopy.copyAndClose(activity, DatabaseFileCopy.backupFile(activity),
                DatabaseFileCopy.databaseFile(activity), R.string.restore_done);
    }
}
