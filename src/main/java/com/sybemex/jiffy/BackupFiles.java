package com.sybemex.jiffy;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.ui2.TimeReportOpenHelper;

/**
 * Opens the app's own database ("timereport") through its open helper. created tells whether the
 * database file did not exist yet, so that this opening creates it.
 */
public class BackupFiles {
    public final boolean created;
    private final TimeReportOpenHelper helper;

    public BackupFiles(Context context) {
        created = !context.getDatabasePath("timereport").exists();
        helper = new TimeReportOpenHelper(context);
    }

    public SQLiteDatabase getWritableDatabase() {
        return helper.getWritableDatabase();
    }

    public void close() {
        helper.close();
    }
}
