/*
 * Dismisses the dialog whose button was clicked, and ignores which button it was.
 */
package com.sybemex.jiffy;

import android.content.DialogInterface;

/**
 * Closes the confirmation dialog; nothing is changed.
 */
public final class BackupCancelListener implements DialogInterface.OnClickListener {
    private final BackupRestorePreference activity;

    public BackupCancelListener(BackupRestorePreference activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissing is the only effect.
        dialog.dismiss();
    }
}
