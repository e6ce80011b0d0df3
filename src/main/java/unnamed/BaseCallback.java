/*
 * Base for database callbacks with two hooks, onPrepare and onFinish, each taking the database;
 * subclasses override either one as needed.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class BaseCallback {
    // Default hooks do nothing.
    public void onPrepare(final SupportSQLiteDatabase event) {
    }

    public void onFinish(final SupportSQLiteDatabase event) {
    }
}
