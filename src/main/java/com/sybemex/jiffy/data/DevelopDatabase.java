package com.sybemex.jiffy.data;

import java.util.concurrent.Executor;

import unnamed.AbsenceDao;
import app.data.adjustment.AdjustmentStoreImpl;
import androidx.room.RoomDatabase;
import unnamed.TrackingHelper;

/**
 * A separate database for absence data. Its executor and instance slot are independent of
 * AppDatabase's.
 */
public abstract class DevelopDatabase extends RoomDatabase {

    public static Executor queryExecutor;
    public static volatile DevelopDatabase instance;
    public static final TrackingHelper provider = new TrackingHelper((byte) 18);

    public abstract AbsenceDao getAbsenceDao();
    public abstract AdjustmentStoreImpl getAbsenceTypeDao();

}
