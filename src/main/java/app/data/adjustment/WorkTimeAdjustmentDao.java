/*
 * Reads and writes work_time_adjustment rows as WorkTimeAdjustment objects, acting as a
 * TimedListener with blocking calls on the calling thread. create looks up one row by day and
 * schedule. onAdded saves through insertOrAbort and onRemoved saves through the insert-or-replace
 * adapter, each in its own transaction. The insertion adapters and delete statements are built
 * once in the constructor and share this database.
 */
package app.data.adjustment;

import androidx.room.util.DBUtil;
import android.database.Cursor;

import app.jiffy.helpers.JiffyHelpers;
import app.model2.DayId;
import app.model2.TimedItem;
import app.model2.TimedListener;
import app.model3.WorkTimeAdjustment;
import app.work2.EntityDeleteAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import app.maps.MapSupport;

public final class WorkTimeAdjustmentDao implements TimedListener {
    public final WorkTimeAdjustmentInsertion insertOrReplaceAdapter;
    public final WorkTimeAdjustmentInsertion insertOrAbortAdapter;
    public final WorkTimeAdjustmentDeleteQuery deleteByDayAndScheduleQuery;
    public final WorkTimeAdjustmentDeleteQuery deleteAllQuery;
    public final RoomDatabase database;
    public final JiffyHelpers converters;

    /**
     * A row that breaks a unique constraint makes insert throw. setTransactionSuccessful is then
     * skipped, and endTransaction rolls back before the exception reaches the caller.
     */
    public final void insertOrAbort(WorkTimeAdjustment entry) {
        RoomDatabase db = database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            insertOrAbortAdapter.insert(entry);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    };

    @Override
    public final WorkTimeAdjustment create(DayId dayId, int type) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM work_time_adjustment where dayId=? and schedule=?", 2);
        statement.bindLong(1, dayId.value);
        statement.bindLong(2, type);
        RoomDatabase db = database;
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, statement, false, null);
        try {
            int dayIdIndex = MapSupport.getColumnIndexOrThrow(cursor, "dayId");
            int scheduleIndex = MapSupport.getColumnIndexOrThrow(cursor, "schedule");
            int newExpectedWorkTimeIndex = MapSupport.getColumnIndexOrThrow(cursor, "newExpectedWorkTime");
            int noteIndex = MapSupport.getColumnIndexOrThrow(cursor, "note");
            int lastChangedIndex = MapSupport.getColumnIndexOrThrow(cursor, "lastChanged");
            WorkTimeAdjustment adjustment;
            if (cursor.moveToFirst()) {
                DayId dayIdVal = new DayId(cursor.getInt(dayIdIndex));
                int scheduleVal = cursor.getInt(scheduleIndex);
                long newTimeVal = cursor.getLong(newExpectedWorkTimeIndex);
                String noteVal = cursor.isNull(noteIndex) ? null : cursor.getString(noteIndex);
                long lastChangedVal = cursor.getLong(lastChangedIndex);
                // WorkTimeAdjustment's constructor takes schedule, newExpectedWorkTime,
                // lastChanged, dayId and note, which is not the column order, so the values are
                // passed in that order here.
                adjustment = new WorkTimeAdjustment(scheduleVal, newTimeVal, lastChangedVal, dayIdVal, noteVal);
            } else {
                adjustment = null;
            }
            return adjustment;
        } finally {
            // The cursor is closed and the pooled query released on every exit, including a thrown
            // column lookup.
            cursor.close();
            statement.release();
        }
    }

    @Override
    public final void onRemoved(TimedItem item) {
        WorkTimeAdjustment entry = (WorkTimeAdjustment) item;
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // INSERT OR REPLACE overwrites any existing row that conflicts on a unique constraint.
            insertOrReplaceAdapter.insert(entry);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public final void onAdded(TimedItem item) {
        // The cast throws ClassCastException for any TimedItem that is not a WorkTimeAdjustment.
        insertOrAbort((WorkTimeAdjustment) item);
    }

    public WorkTimeAdjustmentDao(RoomDatabase database) {
        converters = new JiffyHelpers();
        this.database = database;
        insertOrReplaceAdapter = new WorkTimeAdjustmentInsertion(this, database, 0);
        insertOrAbortAdapter = new WorkTimeAdjustmentInsertion(this, database, 1);
        new EntityDeleteAdapter(this, database, 5);
        deleteByDayAndScheduleQuery = new WorkTimeAdjustmentDeleteQuery(database, 0);
        deleteAllQuery = new WorkTimeAdjustmentDeleteQuery(database, 1);
    }
}
