package com.sybemex.jiffy;

import android.view.View;

/**
 * Asks to confirm a restore of the database.
 */
public final class RestoreButtonListener implements View.OnClickListener {
    private final BackupRestorePreference activity;

    public RestoreButtonListener(BackupRestorePreference activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showRestoreDialog();
    }
}
