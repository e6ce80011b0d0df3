/*
 * A second Room database with two DAO getters that both return AdjustmentStoreImpl. It is reached
 * through a process-wide singleton that getDevelopDatabase builds under double-checked locking,
 * and that method also records the database's query executor.
 */
package com.sybemex.jiffy.data;

import android.content.Context;

import java.util.concurrent.Executor;

import app.data.adjustment.AdjustmentStoreImpl;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import unnamed.DatabaseCallback;

public abstract class DevelopDatabase extends RoomDatabase {

    public static Executor queryExecutor;
    public static volatile DevelopDatabase instance;

    /**
     * The develop database of the process, built on first request. It is always recreated from
     * scratch, and main-thread queries are allowed on it.
     */
    public static DevelopDatabase getDevelopDatabase(Context context) {
        // The unlocked check skips the lock once the database is built; the check inside the lock
        // stops two threads that both saw null from building it twice.
        if (instance == null) {
            synchronized (DevelopDatabase.class) {
                if (instance == null) {
                    context.deleteDatabase("dev-jiffy.db");
                    DevelopDatabase created = Room.databaseBuilder(context, DevelopDatabase.class, "dev-jiffy.db")
                            .allowMainThreadQueries()
                            .addCallback(new DatabaseCallback(context, (byte) 0))
                            .build();
                    // Set before the volatile write of instance, so a thread that reads a non-null
                    // instance also sees this executor.
                    queryExecutor = created.getQueryExecutor();
                    instance = created;
                }
            }
        }
        return instance;
    }

    public abstract AdjustmentStoreImpl getAbsenceDao();
    public abstract AdjustmentStoreImpl getAbsenceTypeDao();

}
