/*
 * Room database definition for the app's main data: eight abstract DAO getters, which
 * AppDatabase_Impl implements with lazily built DAOs, plus class-level static state. That state is
 * a volatile instance slot, a query executor, a provider, an open callback and five
 * SchemaMigration objects. The static block builds the callback and the migrations once, when the
 * class loads, so every reader of these fields gets the same objects.
 */
package com.sybemex.jiffy.data;

import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.Executor;

import unnamed.AppDatabaseProvider;
import app.data.adjustment.BalanceAdjustmentDao;
import unnamed.DatabaseCallback;
import androidx.room.RoomDatabase;
import app.data.adjustment.DayStartDao;
import unnamed.DismissedDao;
import unnamed.PreferencesDao;
import app.data.adjustment.PurchaseDao;
import unnamed.SchemaMigration;
import app.data.adjustment.SummaryCacheDao;
import dao.DaoHolder;
import app.data.adjustment.WorkTimeAdjustmentDao;

public abstract class AppDatabase extends RoomDatabase {

    public static Executor queryExecutor;

    /**
     * Volatile, so a thread reading a non-null instance sees an object fully published by the
     * thread that assigned it.
     */
    public static volatile AppDatabase instance;

    public static final AppDatabaseProvider provider = new AppDatabaseProvider((byte) 29);

    public static final DatabaseCallback callback;

    public static final SchemaMigration migration1To2;

    public static final SchemaMigration migration2To3;

    public static final SchemaMigration migration3To4;

    public static final SchemaMigration migration4To5;

    public static final SchemaMigration migration5To6;

    static {
        Collections.synchronizedSet(new HashSet<>());
        callback = new DatabaseCallback((byte) 1);
        // The first two arguments chain 1,2 through 5,6, so each migration starts where the
        // previous one ends.
        migration1To2 = new SchemaMigration(1, 2, (byte) 9);
        migration2To3 = new SchemaMigration(2, 3, (byte) 10);
        migration3To4 = new SchemaMigration(3, 4, (byte) 11);
        migration4To5 = new SchemaMigration(4, 5, (byte) 12);
        migration5To6 = new SchemaMigration(5, 6, (byte) 13);
    }

    public abstract DaoHolder getTimeEntryDao();

    public abstract DayStartDao getDayStartDao();

    public abstract WorkTimeAdjustmentDao getWorkTimeAdjustmentDao();

    public abstract PreferencesDao getPreferencesDao();

    public abstract SummaryCacheDao getSummaryCacheDao();

    public abstract DismissedDao getDismissedDao();

    public abstract BalanceAdjustmentDao getBalanceAdjustmentDao();

    public abstract PurchaseDao getPurchaseDao();
}
