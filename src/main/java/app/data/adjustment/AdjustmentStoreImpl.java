/*
 * Acts as a Room data-access object over one RoomDatabase for absences and absence types, with the
 * constructor's index choosing which set of adapters it builds. Reads are suspending calls through
 * CoroutinesRoom.execute: findById hands a bound query to ScheduleEntityQueryCallable, and getAll
 * maps rows itself. Writes run inside a transaction: upsert pairs ad_delete_adapter with a newly
 * built EntityUpsertAdapter in a Room EntityUpsertionAdapter, and delete goes through
 * deleteAdapter.
 */
package app.data.adjustment;

import app.jiffy.helpers.JiffyHelpers;
import app.work2.CacheWriter;
import app.work2.EntityDeleteAdapter;
import app.work2.EntityUpsertAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import app.model3.Absence;
import app.model3.AbsenceType;
import java.util.ArrayList;
import java.util.List;
import android.database.Cursor;
import androidx.room.util.DBUtil;
import java.util.UUID;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class AdjustmentStoreImpl implements AdjustmentStore {
    public final JiffyHelpers converters;
    public final RoomDatabase database;
    public final CacheWriter ad_delete_adapter;
    public final EntityDeleteAdapter deleteAdapter;

    /**
     * An index of 1 builds adapter kinds 8 and 2, and any other value builds kinds 7 and 1. upsert
     * later reads ad_delete_adapter.kind to choose the matching update adapter, so these kind
     * numbers must stay paired.
     */
    public AdjustmentStoreImpl(RoomDatabase database, int index) {
        if (index != 1) {
            converters = new JiffyHelpers();
            this.database = database;
            ad_delete_adapter = new CacheWriter(this, database, 7);
            deleteAdapter = new EntityDeleteAdapter(this, database, 1);
            new EntityUpsertAdapter(this, database, 1);
            return;
        }
        converters = new JiffyHelpers();
        this.database = database;
        ad_delete_adapter = new CacheWriter(this, database, 8);
        deleteAdapter = new EntityDeleteAdapter(this, database, 2);
        new EntityUpsertAdapter(this, database, 2);
    }

    /** The absence with the given id, or null (absence DAO). */
    public Object findById(UUID id, Continuation<? super Absence> continuation) {
        // acquire takes a pooled query with one bind slot. ScheduleEntityQueryCallable in mode 1
        // reads the first row, or returns null when nothing matches, and then releases the query.
        // false means CoroutinesRoom opens no transaction for this read.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM absences where id=?", 1);
        query.bindString(1, JiffyHelpers.formatUuid(id));
        return CoroutinesRoom.execute(database, false, new ScheduleEntityQueryCallable(this, query, 1), continuation);
    }

    /** Every stored absence type (absence-type DAO). */
    public Object getAll(Continuation<? super List<AbsenceType>> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM absence_types", 0);
        // The cursor is closed by try-with-resources and the query goes back to the pool in
        // finally, so both happen even when getColumnIndexOrThrow throws. An empty table yields an
        // empty list.
        return CoroutinesRoom.execute(database, false, () -> {
            List<AbsenceType> types = new ArrayList<>();
            try (Cursor cursor = DBUtil.query(database, query, false, null)) {
                int idIndex = cursor.getColumnIndexOrThrow("id");
                int textIndex = cursor.getColumnIndexOrThrow("text");
                while (cursor.moveToNext()) {
                    types.add(new AbsenceType(JiffyHelpers.parseUuid(cursor.isNull(idIndex) ? null : cursor.getString(idIndex)),
                            cursor.isNull(textIndex) ? null : cursor.getString(textIndex)));
                }
            } finally {
                query.release();
            }
            return types;
        }, continuation);
    }

    /**
     * Saves the absence (or, on the type DAO, the absence type) in its own transaction: inserted when new, else the stored row with the
     * same id is updated (Room's upsert, from the insert and update adapters).
     */
    public Object upsert(Object absence, Continuation<? super Unit> continuation) {
        // The update adapter gets kind 2 when ad_delete_adapter is kind 8, and kind 1 otherwise,
        // which mirrors the pairing set up in the constructor.
        EntityUpsertionAdapter upsertAdapter = new EntityUpsertionAdapter(ad_delete_adapter,
                new EntityUpsertAdapter(this, database, ad_delete_adapter.kind == 8 ? 2 : 1));
        // true asks CoroutinesRoom to run the block as a transaction. The explicit begin,
        // setSuccessful and end inside mean a failed upsert leaves nothing written.
        return CoroutinesRoom.execute(database, true, () -> {
            database.beginTransaction();
            try {
                upsertAdapter.upsert(absence);
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        }, continuation);
    }

    /** Deletes the stored absence with the same id in its own transaction. */
    public Object delete(Object absence, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, () -> {
            database.beginTransaction();
            try {
                deleteAdapter.handle(absence);
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        }, continuation);
    }
}
