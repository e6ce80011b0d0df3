package dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.data.adjustment.EntryQueryTask;
import app.data.adjustment.TimeEntryInsertAdapter;
import app.jiffy.helpers.JiffyHelpers;

import java.time.Instant;

import kotlinx.coroutines.flow.Flow;

/**
 * Room access to the time_entry table: the database, the column converters and the two insert
 * adapters, which fail on or replace a row with the same id. Queries run through EntryQueryTask;
 * the flows emit the list again whenever time_entry changes.
 */
public final class DaoHolder {
    public final RoomDatabase database;
    public final JiffyHelpers converters = new JiffyHelpers();
    public final TimeEntryInsertAdapter insertAbortAdapter;
    public final TimeEntryInsertAdapter insertReplaceAdapter;

    public DaoHolder(RoomDatabase database) {
        this.database = database;
        this.insertAbortAdapter = new TimeEntryInsertAdapter(this, database, 0);
        this.insertReplaceAdapter = new TimeEntryInsertAdapter(this, database, 1);
    }

    /** Every active entry. */
    public final Flow entryFlow() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * from time_entry where rowState = 'active'", 0);
        return CoroutinesRoom.createFlow(database, false, new String[]{"time_entry"}, new EntryQueryTask(this, query, 0));
    }

    /** The running entry: active, with no stop or a negative one; the earliest start first. */
    public final Flow currentEntry() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * from time_entry where rowState = 'active' and (stopEpoch is null or stopEpoch < 0) order by startEpoch asc limit 1", 0);
        return CoroutinesRoom.createFlow(database, false, new String[]{"time_entry"}, new EntryQueryTask(this, query, 8));
    }

    /** The active entries that started by stop and had not ended by start; running ones count. */
    public final Flow entriesBetween(Instant start, Instant stop) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * from time_entry where rowState = 'active' and startEpoch <= ? and (stopEpoch is null OR stopEpoch < 0 OR stopEpoch > ?)", 2);
        query.bindLong(1, stop.toEpochMilli());
        query.bindLong(2, start.toEpochMilli());
        return CoroutinesRoom.createFlow(database, false, new String[]{"time_entry"}, new EntryQueryTask(this, query, 0));
    }
}
