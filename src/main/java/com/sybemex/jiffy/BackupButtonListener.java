package com.sybemex.jiffy;

import android.view.View;

/**
 * Asks to confirm a backup of the database.
 */
public final class BackupButtonListener implements View.OnClickListener {
    private final BackupRestorePreference activity;

    public BackupButtonListener(BackupRestorePreference activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showBackupDialog();
    }
}
