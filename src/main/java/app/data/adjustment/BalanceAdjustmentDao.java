/*
 * Reads and writes balance_adjustment rows as BalanceAdjustment objects, acting as a TimedListener
 * with blocking calls on the calling thread. create looks up the single row for one day and
 * schedule, and getAll maps the whole table. onAdded and onRemoved each write an item in a
 * transaction through one of the two BalanceAdjustmentInsertion adapters built in the constructor.
 * Every query and write first checks that it is not running inside a suspending Room transaction.
 */
package app.data.adjustment;

import androidx.room.util.DBUtil;
import android.database.Cursor;

import app.jiffy.helpers.JiffyHelpers;
import app.model2.DayId;
import app.model2.TimedItem;
import app.model2.TimedListener;
import app.model3.BalanceAdjustment;
import app.work2.EntityDeleteAdapter;
import com.sybemex.jiffy.data.AdjustmentType;
import java.util.ArrayList;
import java.util.List;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import app.maps.MapSupport;

public final class BalanceAdjustmentDao implements TimedListener {
    public final BalanceAdjustmentInsertion insertOrReplaceAdapter;
    public final BalanceAdjustmentInsertion insertOrAbortAdapter;
    public final EntityDeleteAdapter deleteAdapter;
    public final BalanceAdjustmentDeleteQuery deleteAllQuery;

    public final RoomDatabase database;
    public final JiffyHelpers converters = new JiffyHelpers();

    @Override
    public final BalanceAdjustment create(DayId dayId, int schedule) {
        // There are two bind slots: the day's raw value, then the schedule number.
        RoomSQLiteQuery stmt = RoomSQLiteQuery.acquire("SELECT * FROM balance_adjustment where dayId=? and schedule=?", 2);
        stmt.bindLong(1, dayId.value);
        stmt.bindLong(2, schedule);
        RoomDatabase db = this.database;
        // Room throws here when this blocking call is made inside a suspending transaction, which
        // it cannot join.
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, stmt, false, null);
        try {
            int col_dayid = MapSupport.getColumnIndexOrThrow(cursor, "dayId");
            int col_schedule = MapSupport.getColumnIndexOrThrow(cursor, "schedule");
            int col_value = MapSupport.getColumnIndexOrThrow(cursor, "value");
            int col_adjustmentType = MapSupport.getColumnIndexOrThrow(cursor, "type");
            int col_note = MapSupport.getColumnIndexOrThrow(cursor, "note");
            int col_last_changed = MapSupport.getColumnIndexOrThrow(cursor, "lastChanged");
            BalanceAdjustment itemOut;
            // Column positions are looked up by name before any row is read, so a missing column
            // throws at once. Only the first row is mapped, and with no match the result is null.
            if (cursor.moveToFirst()) {
                DayId dayIdVal = new DayId(cursor.getInt(col_dayid));
                int scheduleVal = cursor.getInt(col_schedule);
                long valueVal = cursor.getLong(col_value);
                AdjustmentType typeVal;
                String typeText = cursor.isNull(col_adjustmentType) ? null : cursor.getString(col_adjustmentType);
                // The stored text is mapped back through AdjustmentType.valueOf, so it has to be
                // text that valueOf accepts, such as the toString output that
                // BalanceAdjustmentInsertion writes.
                typeVal = AdjustmentType.valueOf(typeText);
                String noteVal = cursor.isNull(col_note) ? null : cursor.getString(col_note);
                long lastChangedVal = cursor.getLong(col_last_changed);
                itemOut = new BalanceAdjustment(dayIdVal, scheduleVal, valueVal, typeVal, noteVal, lastChangedVal);
            } else {
                itemOut = null;
            }
   return itemOut;
        } finally {
            // This runs on both success and failure: the cursor is closed, then the pooled query
            // is released, and stmt must not be used after that.
            cursor.close();
            stmt.release();
        }
    }

    public final List getAll() {
        AdjustmentType adjustmentType;
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM balance_adjustment", 0);
        RoomDatabase db = database;
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, statement, false, null);
        try {
            int dayIdIndex = MapSupport.getColumnIndexOrThrow(cursor, "dayId");
            int scheduleIndex = MapSupport.getColumnIndexOrThrow(cursor, "schedule");
            int valueIndex = MapSupport.getColumnIndexOrThrow(cursor, "value");
            int typeIndex = MapSupport.getColumnIndexOrThrow(cursor, "type");
            int noteIndex = MapSupport.getColumnIndexOrThrow(cursor, "note");
            int lastChangedIndex = MapSupport.getColumnIndexOrThrow(cursor, "lastChanged");
            // The capacity is the row count, so the list never grows while it fills. An empty
            // table returns an empty list, not null.
            List adjustments = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                DayId dayId = new DayId(cursor.getInt(dayIdIndex));
                int schedule = cursor.getInt(scheduleIndex);
                long value = cursor.getLong(valueIndex);
                String typeText;
                if (cursor.isNull(typeIndex)) {
                    typeText = null;
                } else {
                    typeText = cursor.getString(typeIndex);
                }
                adjustmentType = AdjustmentType.valueOf(typeText);
                String note = cursor.isNull(noteIndex) ? null : cursor.getString(noteIndex);
                long lastChanged = cursor.getLong(lastChangedIndex);
                adjustments.add(new BalanceAdjustment(dayId, schedule, value, adjustmentType, note, lastChanged));
            }
            return adjustments;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public final void onAdded(TimedItem item) {
        BalanceAdjustment entry = (BalanceAdjustment) item;
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        // This uses the INSERT OR ABORT adapter. A row that breaks a unique constraint makes
        // insert throw, setTransactionSuccessful is skipped, and endTransaction rolls back.
        db.beginTransaction();
        try {
            insertOrAbortAdapter.insert(entry);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public final void onRemoved(TimedItem item) {
        BalanceAdjustment entry = (BalanceAdjustment) item;
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // This goes through the INSERT OR REPLACE adapter, so a row that conflicts on a unique
            // constraint is overwritten instead of raising an error.
            insertOrReplaceAdapter.insert(entry);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * insertOrReplaceAdapter gets mode 0 and insertOrAbortAdapter gets mode 1. That mode alone
     * decides which SQL each adapter's createQuery returns.
     */
    public BalanceAdjustmentDao(RoomDatabase database) {
        this.database = database;
        insertOrReplaceAdapter = new BalanceAdjustmentInsertion(this, database, 0);
        insertOrAbortAdapter = new BalanceAdjustmentInsertion(this, database, 1);
        deleteAdapter = new EntityDeleteAdapter(this, database, 3);
        new BalanceAdjustmentDeleteQuery(database, 0);
        deleteAllQuery = new BalanceAdjustmentDeleteQuery(database, 1);
    }
}
