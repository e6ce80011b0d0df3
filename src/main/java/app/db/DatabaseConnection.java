/*
 * Wraps the SQLiteDatabase that NamedParamStatement compiles statements and runs queries on.
 */
package app.db;

import android.database.sqlite.SQLiteDatabase;

public final class DatabaseConnection {
    public final SQLiteDatabase db;

    public DatabaseConnection(SQLiteDatabase db) {
        this.db = db;
    }
}
