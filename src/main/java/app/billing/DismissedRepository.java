package app.billing;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import app.data.adjustment.ReportDao;
import app.model3.Dismissed;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import time.Clock;
import java.util.LinkedHashMap;

/**
 * Tracks how often and when each named item was dismissed. An in-memory cache sits in front of the
 * database.
 */
public final class DismissedRepository implements CoroutineScope {
    public final ReportDao dao;
    public final LinkedHashMap cache;

    public DismissedRepository(ReportDao dao) {
        Intrinsics.checkNotNullParameter(dao, "dao");
        this.dao = dao;
        this.cache = new LinkedHashMap();
    }

    /**
     * Checks the cache first. On a miss it reads the database but does not put the result into the
     * cache.
     */
    public final Dismissed getDismissed(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        Object dismiss = this.cache.get(name);
        Dismissed ignore = null;
        if (dismiss == null) {
            ReportDao alarmDao = this.dao;
            alarmDao.getClass();
            q2.k0_2 execute = q2.k0_2.a("SELECT * FROM dismissed WHERE name=? LIMIT 1", 1);
            execute.K(name, 1);
            ((RoomDatabase) alarmDao.database).assertNotSuspendingTransaction();
            Cursor cursor = fd.e_2.J((RoomDatabase) alarmDao.database, execute);
            try {
                int column = d6.a_2.s(cursor, "name");
                int column2 = d6.a_2.s(cursor, "count");
                int column3 = d6.a_2.s(cursor, "first");
                int column4 = d6.a_2.s(cursor, "last");
                if (cursor.moveToFirst()) {
                    String string = null;
                    if (!cursor.isNull(column)) {
                        string = cursor.getString(column);
                    }
                    dismiss = new Dismissed(string, cursor.getInt(column2), cursor.getLong(column3), cursor.getLong(column4));
                } else {
                    dismiss = null;
                }
                cursor.close();
                execute.b();
                if (dismiss == null) {
                    // A name never dismissed gets count 0, first Long.MAX_VALUE and last 0. With
                    // first at Long.MAX_VALUE, Math.min in dismiss always takes the real time.
                    dismiss = new Dismissed(name, 0, Long.MAX_VALUE, 0L);
                }
                ignore = (Dismissed) dismiss;
            } catch (Throwable ignored) {
                cursor.close();
                execute.b();
                throw ignored;
            }
        } else {
            ignore = (Dismissed) dismiss;
        }
        return ignore;
    }

    /**
     * Updates the cache synchronously, then saves in the background. Later lookups in this process
     * see the new count before the write completes.
     */
    public final void dismiss(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        Dismissed existing = getDismissed(name);
        long now = Clock.nowMillis();
        // For example, count 2 and first 1000, dismissed at 5000, becomes count 3, first 1000,
        // last 5000.
        Dismissed next = new Dismissed(existing.name, existing.count + 1, Math.min(now, existing.first), now);
        this.cache.put(next.name, next);
        l6.j_2.L(this, null, 0, new DismissedSaveAction(this, next, null), 3);
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        kotlinx.coroutines.scheduling.c_2 defaultDispatcher = ee.i0_2.b;
        ee.a1_2 job = fd.e_2.a();
        defaultDispatcher.getClass();
        return fd.e_2.I(defaultDispatcher, job);
    }
}
