package com.sybemex.jiffy.data;

import java.util.concurrent.Executor;

import unnamed.AbsenceDao;
import unnamed.AbsenceTypeDao;
import unnamed.DatabaseHandle;
import unnamed.DevelopDatabaseProvider;

/**
 * A separate database for absence data. Its executor and instance slot are independent of
 * AppDatabase's.
 */
public abstract class DevelopDatabase extends DatabaseHandle {

    public static Executor queryExecutor;
    public static volatile DevelopDatabase instance;
    public static final DevelopDatabaseProvider provider = new DevelopDatabaseProvider((byte) 18);

    public abstract AbsenceDao getAbsenceDao();
    public abstract AbsenceTypeDao getAbsenceTypeDao();

}
