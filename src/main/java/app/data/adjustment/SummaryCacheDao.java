/*
 * Serves one of two roles, chosen by the constructor. Built from a RoomDatabase (kind 0), it reads
 * and deletes rows of the summary_cache table: findSummary maps one row to a SumCache, and
 * deleteByDay runs a pooled delete statement in a transaction. Built from an Application and
 * factory sets (kind 7), the same fields hold view model factory parts instead. The query methods
 * cast database and deleteStatement, so they work only on a kind-0 instance; on any other instance
 * the casts throw ClassCastException.
 */
package app.data.adjustment;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.app.Application;
import android.database.Cursor;

import androidx.lifecycle.ViewModelProvider;

import java.util.Set;

import app.work2.AppHelper;
import app.work2.CacheWriter;
import app.jiffy.helpers.JiffyHelpers;
import app.model2.DayId;
import app.model3.SumCache;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

/**
 * What the five Object fields hold depends on which constructor ran: the summary cache table's
 * Room access, or the parts of a view model factory.
 */
public final class SummaryCacheDao {
    // Selects which variant this instance represents.
    public int kind;
    public Object database;
    public Object cacheWriter;
    public Object converter;
    public Object deleteStatement;
    public Object clearStatement;

    public SummaryCacheDao(Application application, Object serviceLocator, AppHelper appHelper, Set defaultFactory, Set viewModelFactories) {
        this.kind = 7;
        this.database = application;
        this.cacheWriter = serviceLocator;
        this.converter = appHelper;
        // Both sets pass through pickDefaultFactory, so each may hold at most one factory. In this
        // variant deleteStatement and clearStatement hold a factory or null, not statements.
        this.deleteStatement = pickDefaultFactory(defaultFactory);
        this.clearStatement = pickDefaultFactory(viewModelFactories);
    }

    /**
     * An empty set gives null. A set with two factories throws IllegalStateException naming the
     * set, and a one-element set whose element is null also throws.
     */
    public static ViewModelProvider.Factory pickDefaultFactory(Set defaultFactory) {
        if (defaultFactory.isEmpty()) return null;
        if (defaultFactory.size() > 1) throw new IllegalStateException("At most one default view model factory is expected. Found " + defaultFactory);
        ViewModelProvider.Factory factory = (ViewModelProvider.Factory) defaultFactory.iterator().next();
        if (factory == null) throw new IllegalStateException("Default view model factory must not be null.");
        return factory;
    }

    public SummaryCacheDao(RoomDatabase __db) {
        this.kind = 0;
        this.converter = new JiffyHelpers();
        this.database = __db;
        this.cacheWriter = new CacheWriter(this, __db, 12);
        // Query kind 0 deletes rows from a given day onward for one schedule; kind 1 empties the
        // table.
        this.deleteStatement = new SummaryCacheDeleteQuery(__db, 0);
        this.clearStatement = new SummaryCacheDeleteQuery(__db, 1);
    }

    public final SumCache findSummary(DayId dayId, int schedule) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM summary_cache where  dayId=? and schedule=?", 2);
        _statement.bindLong(1, dayId.value);
        _statement.bindLong(2, schedule);
        ((RoomDatabase) database).assertNotSuspendingTransaction();
        // The false argument tells Room not to copy the cursor, and null passes no cancellation
        // signal.
        Cursor _cursor = DBUtil.query((RoomDatabase) database, _statement, false, null);
        try {
            final int _cursorIndexOfDayId = CursorUtil.getColumnIndexOrThrow(_cursor, "dayId");
            final int _cursorIndexOfDayId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule");
            final int _cursorIndexOfTotalWorkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalWorkTime");
            final int _cursorIndexOfExpectedWorkTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expectedWorkTime");
            final int _cursorIndexOfRunningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "runningBalance");
            final int _cursorIndexOfLastChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChanged");
            // Only the first row is mapped. The query has no LIMIT, so if several rows match,
            // whichever row SQLite returns first wins. No row gives null.
            if (_cursor.moveToFirst()) {
                final DayId _tmpDayId;
                final int _tmpSchedule;
                final long _tmpTotalWorkTime;
                final long _tmpExpectedWorkTime;
                final long _tmpRunningBalance;
                final long _tmpLastChanged;
                _tmpDayId = new DayId(_cursor.getInt(_cursorIndexOfDayId));

                _tmpSchedule = _cursor.getInt(_cursorIndexOfDayId_1);
                _tmpTotalWorkTime = _cursor.getLong(_cursorIndexOfTotalWorkTime);
                _tmpExpectedWorkTime = _cursor.getLong(_cursorIndexOfExpectedWorkTime);
                _tmpRunningBalance = _cursor.getLong(_cursorIndexOfRunningBalance);
                _tmpLastChanged = _cursor.getLong(_cursorIndexOfLastChanged);
                return new app.model3.SumCache(_tmpDayId, _tmpSchedule, _tmpTotalWorkTime, _tmpExpectedWorkTime, _tmpRunningBalance, _tmpLastChanged);
            } else {
                return null;
            }
        } finally {
            // Runs even when a column lookup throws, so the cursor is closed and the query object
            // goes back to Room's pool.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * The bound statement deletes every row whose dayId is at or above the given one for that
     * schedule, not only that day. For example, dayId 10 with schedule 1 removes days 10, 11 and
     * later for schedule 1.
     */
    public final void deleteByDay(DayId dayId, int schedule) {
        ((RoomDatabase) database).assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = ((SharedSQLiteStatement) deleteStatement).acquire();
        _stmt.bindLong(1, dayId.value);
        _stmt.bindLong(2, schedule);
        ((RoomDatabase) database).beginTransaction();
        try {
            // If the delete throws, setTransactionSuccessful is skipped and endTransaction rolls
            // back. The shared statement is still released for reuse.
            _stmt.executeUpdateDelete();
            ((RoomDatabase) database).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) database).endTransaction();
            ((SharedSQLiteStatement) deleteStatement).release(_stmt);
        }
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 1: {
                StringBuilder builder = new StringBuilder("[");
                // For kind 1 the result is "[]" when both fields hold the same reference, and "["
                // otherwise. Other kinds fall back to Object.toString.
                if (clearStatement == deleteStatement) {
                    builder.append("]");
                }
                return builder.toString();
            }
            default: {
                return super.toString();
            }
        }
    }
}
