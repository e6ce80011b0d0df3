package com.sybemex.jiffy;

import android.database.sqlite.SQLiteDatabase;

import lib.sql.wrapper.SqlWrapper;
import unnamed.ServiceLocator;

/**
 * The older Application's data access: it holds the open database and, on prepare(), has the
 * app's stores load their data from it.
 */
public class JiffyDao {
    private final SqlWrapper sql;
    private final SQLiteDatabase database;

    public JiffyDao(SqlWrapper sql, SQLiteDatabase database) {
        this.sql = sql;
        this.database = database;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public SqlWrapper getSql() {
        return sql;
    }

    /** Has the app's owner store load its owners. */
    public void prepare() {
        ServiceLocator.populate();
    }
}
