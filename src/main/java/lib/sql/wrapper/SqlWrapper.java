package lib.sql.wrapper;

import android.database.sqlite.SQLiteDatabase;

/**
 * Holds the database that the data access object runs its statements on.
 */
public class SqlWrapper {
    private final SQLiteDatabase database;

    public SqlWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }
}
