/*
 * Runs a prepared query and maps its rows to Absence objects, as the Callable that
 * AdjustmentStoreImpl passes to CoroutinesRoom. Mode 1 returns the first row or null and releases
 * the query straight away. Any mode other than 0 or 1 returns every row and releases the query
 * after one run, while mode 0 keeps it for later runs. Columns are found by name, so the query
 * must select id, startDayId, endDayId, timeZone, schedule, typeId, duration and note.
 */
package app.data.adjustment;

import androidx.room.util.DBUtil;
import android.database.Cursor;

import app.jiffy.helpers.JiffyHelpers;
import app.model2.DayId;
import app.model3.Absence;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import app.maps.MapSupport;

public final class ScheduleEntityQueryCallable implements Callable {
    // 1: first row only, otherwise all rows; 0 releases the query only when finalized
    public final int mode;
    public final AdjustmentStoreImpl store;
    /**
     * This is a pooled Room query already bound by the caller. Which code releases it depends on
     * mode.
     */
    public final RoomSQLiteQuery query;

    /**
     * This is shared by mode 0 and by any mode other than 1. The two branches map rows the same
     * way and differ only in whether finally releases the query.
     */
    public final ArrayList queryAll() {
        AdjustmentStoreImpl localDb = store;
        RoomSQLiteQuery statement = query;
        switch (mode) {
            case 0:
                {
                    RoomDatabase db = localDb.database;
                    Cursor cursor = DBUtil.query(db, statement, false, null);
                    ArrayList result;
                    try {
                        // Indexes are looked up once by name before the loop. A column missing
                        // from the result throws here, and finally still closes the cursor.
                        int idIndex = MapSupport.getColumnIndexOrThrow(cursor, "id");
                        int startDayIdIndex = MapSupport.getColumnIndexOrThrow(cursor, "startDayId");
                        int endDayIdIndex = MapSupport.getColumnIndexOrThrow(cursor, "endDayId");
                        int timezoneIndex = MapSupport.getColumnIndexOrThrow(cursor, "timeZone");
                        int scheduleIndex = MapSupport.getColumnIndexOrThrow(cursor, "schedule");
                        int typeIdIndex = MapSupport.getColumnIndexOrThrow(cursor, "typeId");
                        int hoursIndex = MapSupport.getColumnIndexOrThrow(cursor, "duration");
                        int noteIndex = MapSupport.getColumnIndexOrThrow(cursor, "note");
                        // The list is sized to the row count, so no rows gives an empty list.
                        result = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
                            String string = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                            UUID uuid = JiffyHelpers.parseUuid(string);
                            // startDayId and endDayId are read as ints and wrapped in DayId, the
                            // same way the DAOs read dayId.
                            DayId start = new DayId(cursor.getInt(startDayIdIndex));
                            DayId end = new DayId(cursor.getInt(endDayIdIndex));
                            String timezone = cursor.isNull(timezoneIndex) ? null : cursor.getString(timezoneIndex);
                            int schedule = cursor.getInt(scheduleIndex);
                            // A NULL typeId reaches parseUuid as null, exactly like a NULL id
                            // does.
                            UUID uuid2 = JiffyHelpers.parseUuid(cursor.isNull(typeIdIndex) ? null : cursor.getString(typeIdIndex));
                            // duration is read as a long and becomes Absence's seventh argument.
                            // The constructor takes id, start, end, timeZone, schedule, typeId,
                            // duration and note, in that order.
                            long hours = cursor.getLong(hoursIndex);
                            String note = cursor.isNull(noteIndex) ? null : cursor.getString(noteIndex);
                            result.add(new Absence(uuid, start, end, timezone, schedule, uuid2, hours, note));
                        }
                    } finally {
                        // Only the cursor is closed here, and the query is left unreleased so call
                        // can run it again.
                        cursor.close();
                    }
                    return result;
                }
            default:
                {
                    RoomDatabase db = localDb.database;
                    Cursor cursor = DBUtil.query(db, statement, false, null);
                    ArrayList result;
                    try {
                        int idIndex = MapSupport.getColumnIndexOrThrow(cursor, "id");
                        int startDayIdIndex = MapSupport.getColumnIndexOrThrow(cursor, "startDayId");
                        int endDayIdIndex = MapSupport.getColumnIndexOrThrow(cursor, "endDayId");
                        int timezoneIndex = MapSupport.getColumnIndexOrThrow(cursor, "timeZone");
                        int scheduleIndex = MapSupport.getColumnIndexOrThrow(cursor, "schedule");
                        int typeIdIndex = MapSupport.getColumnIndexOrThrow(cursor, "typeId");
                        int hoursIndex = MapSupport.getColumnIndexOrThrow(cursor, "duration");
                        int noteIndex = MapSupport.getColumnIndexOrThrow(cursor, "note");
                        result = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
                            String string = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                            UUID uuid = JiffyHelpers.parseUuid(string);
                            DayId start = new DayId(cursor.getInt(startDayIdIndex));
                            DayId end = new DayId(cursor.getInt(endDayIdIndex));
                            String timezone = cursor.isNull(timezoneIndex) ? null : cursor.getString(timezoneIndex);
                            int schedule = cursor.getInt(scheduleIndex);
                            UUID uuid2 = JiffyHelpers.parseUuid(cursor.isNull(typeIdIndex) ? null : cursor.getString(typeIdIndex));
                            long hours = cursor.getLong(hoursIndex);
                            String note = cursor.isNull(noteIndex) ? null : cursor.getString(noteIndex);
                            result.add(new Absence(uuid, start, end, timezone, schedule, uuid2, hours, note));
                        }
                    } finally {
                        cursor.close();
                        // The query goes back to Room's pool after this single run, so this
                        // callable must not be called a second time.
                        statement.release();
                    }
                    return result;
                }
        }
    }

    @Override
    public final Object call() {
        // Mode 1 is the path findById uses, giving a single Absence or null. Mode 0 and every
        // other value go through queryAll.
        switch (mode) {
            case 0:
                return queryAll();
            case 1:
                {
                    Object result;
                    AdjustmentStoreImpl localDb = store;
                    RoomDatabase db = localDb.database;
                    RoomSQLiteQuery statement = query;
                    Cursor cursor = DBUtil.query(db, statement, false, null);
                    try {
                        int idIndex = MapSupport.getColumnIndexOrThrow(cursor, "id");
                        int startDayIdIndex = MapSupport.getColumnIndexOrThrow(cursor, "startDayId");
                        int endDayIdIndex = MapSupport.getColumnIndexOrThrow(cursor, "endDayId");
                        int timezoneIndex = MapSupport.getColumnIndexOrThrow(cursor, "timeZone");
                        int scheduleIndex = MapSupport.getColumnIndexOrThrow(cursor, "schedule");
                        int typeIdIndex = MapSupport.getColumnIndexOrThrow(cursor, "typeId");
                        int hoursIndex = MapSupport.getColumnIndexOrThrow(cursor, "duration");
                        int noteIndex = MapSupport.getColumnIndexOrThrow(cursor, "note");
                        // Only the first row is mapped. When the query matches nothing, result is
                        // null, and findById passes that on.
                        if (cursor.moveToFirst()) {
                            UUID uuid;
                            UUID uuid2;
                            String string = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                            uuid = JiffyHelpers.parseUuid(string);
                            DayId start = new DayId(cursor.getInt(startDayIdIndex));
                            DayId end = new DayId(cursor.getInt(endDayIdIndex));
                            String timezone;
                            if (cursor.isNull(timezoneIndex)) {
                                timezone = null;
                            } else {
                                timezone = cursor.getString(timezoneIndex);
                            }
                            int schedule = cursor.getInt(scheduleIndex);
                            // string is reused for the typeId text, because the id value has
                            // already been parsed from it.
                            if (cursor.isNull(typeIdIndex)) {
                                string = null;
                            } else {
                                string = cursor.getString(typeIdIndex);
                            }
                            uuid2 = JiffyHelpers.parseUuid(string);
                            long hours = cursor.getLong(hoursIndex);
                            String note;
                            if (cursor.isNull(noteIndex)) {
                                note = null;
                            } else {
                                note = cursor.getString(noteIndex);
                            }
                            result = new Absence(uuid, start, end, timezone, schedule, uuid2, hours, note);
                        } else {
                            result = null;
                        }
                    } finally {
                        // The cursor and then the query are released on every exit, including a
                        // thrown column lookup, so this mode is single-use.
                        cursor.close();
                        statement.release();
                    }
                    return result;
                }
            default:
                return queryAll();
        }
    }

    @Override
    public final void finalize() throws Throwable {
        switch (mode) {
            case 0:
                query.release();
                return;
            default:
                super.finalize();
                return;
        }
    }

    public ScheduleEntityQueryCallable(AdjustmentStoreImpl store, RoomSQLiteQuery query, int mode) {
        this.mode = mode;
        this.store = store;
        this.query = query;
    }
}
