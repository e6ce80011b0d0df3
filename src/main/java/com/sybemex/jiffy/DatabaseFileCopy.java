package com.sybemex.jiffy;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import app.jiffy.util.JiffyUtils;

/**
 * Copies the app's database ("timereport") to its backup file in the app's external files folder,
 * or back. After a copy the screen's task is closed, as the confirmation dialog says, so the app
 * reads the database afresh when it is opened next.
 */
final class DatabaseFileCopy {
    private DatabaseFileCopy() {
    }

    static File databaseFile(Context context) {
        return context.getDatabasePath("timereport");
    }

    static File backupFile(Context context) {
        return new File(context.getExternalFilesDir(null), "timereport.backup");
    }

    /** Copies from to to, tells the user the outcome and closes the screen's task on success. */
    static void copyAndClose(Activity activity, File from, File to, int doneMessage) {
        boolean copied = false;
        if (from.exists()) {
            try (InputStream in = new FileInputStream(from)) {
                copied = JiffyUtils.copyStream(to, in);
            } catch (IOException e) {
                copied = false;
            }
        }
        Toast.makeText(activity, copied ? activity.getString(doneMessage) : activity.getString(R.string.backup_restore_failed),
                Toast.LENGTH_LONG).show();
        if (copied) {
            activity.finishAffinity();
        }
    }
}
