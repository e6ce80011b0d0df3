/*
 * Tracks how often each named item was dismissed, and when the first and last dismissals happened.
 * getDismissed reads through an in-memory map to the dismissed table and falls back to a
 * zero-count record. dismiss builds the next record, puts it in the map at once and launches
 * DismissedSaveAction to write it on the default dispatcher, so reads after dismiss see the new
 * count before the write finishes.
 */
package app.billing;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;
import androidx.room.RoomDatabase;
import unnamed.DismissedDao;
import app.model3.Dismissed;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import app.time.Clock;
import java.util.LinkedHashMap;

public final class DismissedRepository implements CoroutineScope {
    public final DismissedDao dao;
    /**
     * Holds only records written by dismiss. Rows read by getDismissed are not put here, so each
     * miss queries the database again.
     */
    public final LinkedHashMap cache;

    public DismissedRepository(DismissedDao dao) {
        Intrinsics.checkNotNullParameter(dao, "dao");
        this.dao = dao;
        this.cache = new LinkedHashMap();
    }

    public final Dismissed getDismissed(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        Object dismiss = this.cache.get(name);
        Dismissed ignore = null;
        if (dismiss == null) {
            DismissedDao alarmDao = this.dao;
            alarmDao.getClass();
            RoomSQLiteQuery execute = RoomSQLiteQuery.acquire("SELECT * FROM dismissed WHERE name=? LIMIT 1", 1);
            execute.bindString(1, name);
            ((RoomDatabase) alarmDao.database).assertNotSuspendingTransaction();
            Cursor cursor = DBUtil.query(alarmDao.database, execute, false, null);
            try {
                int column = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int column2 = CursorUtil.getColumnIndexOrThrow(cursor, "count");
                int column3 = CursorUtil.getColumnIndexOrThrow(cursor, "first");
                int column4 = CursorUtil.getColumnIndexOrThrow(cursor, "last");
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
                execute.release();
                // With no row the record starts at count 0, first Long.MAX_VALUE and last 0, so
                // the first dismiss takes the current time as first through Math.min.
                if (dismiss == null) {
                    dismiss = new Dismissed(name, 0, Long.MAX_VALUE, 0L);
                }
                ignore = (Dismissed) dismiss;
            } catch (Throwable ignored) {
                cursor.close();
                execute.release();
                throw ignored;
            }
        } else {
            ignore = (Dismissed) dismiss;
        }
        return ignore;
    }

    public final void dismiss(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        Dismissed existing = getDismissed(name);
        long now = Clock.getMillis();
        // Example: count 2, first 1000 and a current time of 5000 give count 3, first 1000 and
        // last 5000. A fresh record gives count 1 and first 5000.
        Dismissed next = new Dismissed(existing.name, existing.count + 1, Math.min(now, existing.first), now);
        this.cache.put(next.name, next);
        BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DismissedSaveAction(this, next, null));
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        // Each call builds a new Job, so coroutines launched from different dismiss calls share no
        // common parent job.
        return Dispatchers.getDefault().plus(JobKt.Job(null));
    }
}
