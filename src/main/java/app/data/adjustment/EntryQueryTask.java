/*
 * Runs one prepared Room query against the holder's database and turns the rows into a single
 * RoomTimeEntry, a list of RoomTimeEntry objects, or a list of first-column strings, with the
 * integer kind deciding which. call() is the only dispatcher: it sends each kind to loadRecord or
 * loadAll, and each of those switches on kind again to pick a loader body. Every loader opens a
 * fresh cursor with DBUtil.query, looks up twelve columns by name unless it reads column 0
 * directly, converts raw values through holder.converters, and closes the cursor before returning.
 * The shared query is released either in the loader's finally block or later in finalize(). No
 * kind does both.
 */
package app.data.adjustment;

import android.database.Cursor;

import app.model3.Destination;
import app.model3.RoomJiffyTime;
import app.model3.RoomTimeEntry;
import androidx.room.util.CursorUtil;
import dao.DaoHolder;
import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Runs a time entry query and maps its rows; {@code kind} picks the mapping and whether the
 * query is released right after reading or left to {@link #finalize()}.
 */
public final class EntryQueryTask implements Callable {
    /**
     * Picks both the method call() sends the task to and the point at which query.release() is called.
     * The field is final, so a task reads and calls release() the same way on every run.
     */
    public final int kind;
    /**
     * Supplies the database passed to DBUtil.query and the converters that turn raw column values into
     * UUID, Instant, ZoneId and Destination values.
     */
    public final DaoHolder holder;
    /**
     * The same query is run on every call(). Depending on kind, it is passed to release() either right
     * after reading or only in finalize().
     */
    public final RoomSQLiteQuery query;

    /**
     * Stores the three arguments without any checks. A kind outside 0 to 11 is accepted here and
     * only takes effect when call() routes it to the string-list branch of loadAll. A null holder
     * makes every call() throw NullPointerException when holder.database is read.
     */
    public EntryQueryTask(DaoHolder holder, RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.query = query;
    }

    /**
     * Kind 0. Maps every row to a RoomTimeEntry. The cursor is closed by try-with-resources, but
     * release() is not called here; finalize() calls it for kind 0. An empty result gives an empty list,
     * never null.
     */
    private ArrayList loadList() {
        // Reads the two final fields into locals once. Every later step in this method uses these
        // locals, so the database and query cannot change partway through a run.
        DaoHolder holder = this.holder;
        RoomSQLiteQuery query = this.query;
        // DBUtil.query runs the prepared query on holder.database. False asks it not to copy the
        // cursor into memory, and null passes no cancellation signal, so the read cannot be
        // cancelled from outside. Leaving the try-with-resources block closes the cursor, whether
        // it exits by return or by exception.
        try (Cursor cursor = DBUtil.query(holder.database, query, false, null)) {
            // The twelve lookups run before any row is read. If the query's projection lacks any
            // of these names, getColumnIndexOrThrow throws and no row is mapped. Extra columns in
            // the result are ignored. Because indexes are found by name, the SELECT may list the
            // columns in any order.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int rowStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rowState");
            int syncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "synced");
            int lastChangedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastChanged");
            int lastChangedMethodIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastChangedMethod");
            int ownerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
            int lockedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locked");
            int noteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "note");
            int startEpochIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startEpoch");
            int startZoneIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startZoneId");
            int stopEpochIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stopEpoch");
            int stopZoneIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stopZoneId");
            // Presizes the list to the row count. For an empty result the capacity is 0, the loop
            // below never runs, and an empty list is returned.
            ArrayList collection = new ArrayList(cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row exactly once,
            // in the order the query returns them, and stops after the last one.
            while (cursor.moveToNext()) {
                String id;
                // Each text column is checked with isNull before getString, so a SQL NULL reaches
                // the converter as a Java null rather than as text. The same pattern repeats for
                // every nullable column below.
                if (cursor.isNull(idIndex)) {
                    id = null;
                } else {
                    id = cursor.getString(idIndex);
                }
                // The id text, or null, goes to parseUuid. If that converter throws on text it
                // cannot parse, the exception leaves the loop, the partly built list is dropped,
                // and try-with-resources still closes the cursor.
                UUID _tmpId = holder.converters.parseUuid(id);
                String rowState;
                if (cursor.isNull(rowStateIndex)) {
                    rowState = null;
                } else {
                    rowState = cursor.getString(rowStateIndex);
                }
                // The rowState text is turned into the int passed as the entry's second
                // constructor argument. The meaning of that int comes entirely from deletedCode.
                int _tmpRowState = holder.converters.deletedCode(rowState);
                // Unlike the text columns, synced has no isNull check. The stored integer is
                // compared with zero, so 1 or -1 becomes true and only 0 becomes false.
                int syncedValue = cursor.getInt(syncedIndex);
                boolean _tmpSynced = syncedValue != 0;
                Long lastChangedValue;
                if (cursor.isNull(lastChangedIndex)) {
                    lastChangedValue = null;
                } else {
                    // The epoch is boxed into a Long so that a NULL column becomes null instead of
                    // a number. toInstant then gets null, not 0, for a missing lastChanged.
                    lastChangedValue = cursor.getLong(lastChangedIndex);
                }
                Instant _tmpLastChanged = holder.converters.toInstant(lastChangedValue);
                String lastChangedMethod;
                if (cursor.isNull(lastChangedMethodIndex)) {
                    lastChangedMethod = null;
                } else {
                    lastChangedMethod = cursor.getString(lastChangedMethodIndex);
                }
                // The stored name is looked up through findStateByName to give the Destination
                // passed as the entry's fifth argument. What an unknown or null name gives is
                // decided by that converter.
                Destination _tmpLastChangedMethod = holder.converters.findStateByName(lastChangedMethod);
                String ownerId;
                if (cursor.isNull(ownerIdIndex)) {
                    ownerId = null;
                } else {
                    ownerId = cursor.getString(ownerIdIndex);
                }
                // ownerId goes through the same parseUuid converter as id, so both UUID fields
                // follow one parsing rule.
                UUID _tmpOwnerId = holder.converters.parseUuid(ownerId);
                // locked follows the same rule as synced. Any nonzero integer is true, and there
                // is no null check.
                int lockedValue = cursor.getInt(lockedIndex);
                boolean _tmpLocked = lockedValue != 0;
                // note is the only column passed to the entry as read, with no converter. It stays
                // null when the column is NULL.
                String _tmpNote;
                if (cursor.isNull(noteIndex)) {
                    _tmpNote = null;
                } else {
                    _tmpNote = cursor.getString(noteIndex);
                }
                Long startEpochValue;
                if (cursor.isNull(startEpochIndex)) {
                    startEpochValue = null;
                } else {
                    startEpochValue = cursor.getLong(startEpochIndex);
                }
                Instant _tmpStartEpoch = holder.converters.toInstant(startEpochValue);
                String startZoneId;
                if (cursor.isNull(startZoneIdIndex)) {
                    startZoneId = null;
                } else {
                    startZoneId = cursor.getString(startZoneIdIndex);
                }
                ZoneId _tmpStartZoneId = holder.converters.parseZoneId(startZoneId);
                // The start time is always built, even when both start columns are NULL. In that
                // case the RoomJiffyTime simply holds whatever toInstant(null) and
                // parseZoneId(null) return.
                RoomJiffyTime _tmpStart = new RoomJiffyTime(_tmpStartEpoch, _tmpStartZoneId);
                RoomJiffyTime _tmpStop;
                // stop becomes null only when both stop columns are NULL. If just one is NULL, for
                // example stopEpoch NULL but stopZoneId set, a RoomJiffyTime is still built from
                // toInstant(null) and the parsed zone.
                if (cursor.isNull(stopEpochIndex) && cursor.isNull(stopZoneIdIndex)) {
                    _tmpStop = null;
                } else {
                    Long stopEpochValue;
                    if (cursor.isNull(stopEpochIndex)) {
                        stopEpochValue = null;
                    } else {
                        stopEpochValue = cursor.getLong(stopEpochIndex);
                    }
                    Instant _tmpStopEpoch = holder.converters.toInstant(stopEpochValue);
                    String stopZoneId;
                    if (cursor.isNull(stopZoneIdIndex)) {
                        stopZoneId = null;
                    } else {
                        stopZoneId = cursor.getString(stopZoneIdIndex);
                    }
                    ZoneId _tmpStopZoneId = holder.converters.parseZoneId(stopZoneId);
                    _tmpStop = new RoomJiffyTime(_tmpStopEpoch, _tmpStopZoneId);
                }
                // The constructor takes its arguments in a different order from the column
                // lookups. start and stop come before ownerId, locked and note, so any new column
                // must be inserted at its constructor position, not its lookup position.
                RoomTimeEntry _item = new RoomTimeEntry(_tmpId, _tmpRowState, _tmpSynced, _tmpLastChanged, _tmpLastChangedMethod, _tmpStart, _tmpStop, _tmpOwnerId, _tmpLocked, _tmpNote);
                // Entries are appended in cursor order, so the list keeps the query's ORDER BY, if
                // it has one.
                collection.add(_item);
            }
            // The list is returned from inside try-with-resources. Every row has already been
            // copied into RoomTimeEntry objects, so closing the cursor afterwards leaves the list
            // intact.
            return collection;
        }
    }

    /**
     * Kind 1. The row mapping matches loadSingle, and only the first row is read. The one
     * difference is the finally block calling query.release() after closing the cursor, which is why
     * kind 1 does not appear in finalize().
     */
    private RoomTimeEntry loadFirst() {
        // Same local copies as in loadList. The query local is also what the finally block below
        // passes to release().
        DaoHolder holder = this.holder;
        RoomSQLiteQuery query = this.query;
        // The cursor is opened outside try-with-resources because the finally block must also call
        // query.release(). The explicit close there replaces the automatic one.
        Cursor cursor = DBUtil.query(holder.database, query, false, null);
        // The try starts only after DBUtil.query has returned. If opening the cursor itself
        // throws, neither close() nor release() below runs for this call.
        try {
            // A missing column throws here, inside the try, so the finally block still closes the
            // cursor and releases the query before the exception reaches call()'s caller.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int rowStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rowState");
            int syncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "synced");
            int lastChangedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastChanged");
            int lastChangedMethodIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastChangedMethod");
            int ownerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
            int lockedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locked");
            int noteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "note");
            int startEpochIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startEpoch");
            int startZoneIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startZoneId");
            int stopEpochIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stopEpoch");
            int stopZoneIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stopZoneId");
            RoomTimeEntry _result;
            // moveToFirst returns false on an empty result, which leads to null below. When there
            // are several rows only the first is mapped, and nothing checks that the result had
            // exactly one row.
            if (cursor.moveToFirst()) {
                String id;
                if (cursor.isNull(idIndex)) {
                    id = null;
                } else {
                    id = cursor.getString(idIndex);
                }
                UUID _tmpId = holder.converters.parseUuid(id);
                String rowState;
                if (cursor.isNull(rowStateIndex)) {
                    rowState = null;
                } else {
                    rowState = cursor.getString(rowStateIndex);
                }
                // The rowState conversion matches loadList, so a single entry and a list entry
                // built from the same row carry the same int code.
                int _tmpRowState = holder.converters.deletedCode(rowState);
                int syncedValue = cursor.getInt(syncedIndex);
                boolean _tmpSynced = syncedValue != 0;
                Long lastChangedValue;
                if (cursor.isNull(lastChangedIndex)) {
                    lastChangedValue = null;
                } else {
                    lastChangedValue = cursor.getLong(lastChangedIndex);
                }
                Instant _tmpLastChanged = holder.converters.toInstant(lastChangedValue);
                String lastChangedMethod;
                if (cursor.isNull(lastChangedMethodIndex)) {
                    lastChangedMethod = null;
                } else {
                    lastChangedMethod = cursor.getString(lastChangedMethodIndex);
                }
                Destination _tmpLastChangedMethod = holder.converters.findStateByName(lastChangedMethod);
                String ownerId;
                if (cursor.isNull(ownerIdIndex)) {
                    ownerId = null;
                } else {
                    ownerId = cursor.getString(ownerIdIndex);
                }
                UUID _tmpOwnerId = holder.converters.parseUuid(ownerId);
                int lockedValue = cursor.getInt(lockedIndex);
                boolean _tmpLocked = lockedValue != 0;
                String _tmpNote;
                if (cursor.isNull(noteIndex)) {
                    _tmpNote = null;
                } else {
                    _tmpNote = cursor.getString(noteIndex);
                }
                Long startEpochValue;
                if (cursor.isNull(startEpochIndex)) {
                    startEpochValue = null;
                } else {
                    startEpochValue = cursor.getLong(startEpochIndex);
                }
                Instant _tmpStartEpoch = holder.converters.toInstant(startEpochValue);
                String startZoneId;
                if (cursor.isNull(startZoneIdIndex)) {
                    startZoneId = null;
                } else {
                    startZoneId = cursor.getString(startZoneIdIndex);
                }
                ZoneId _tmpStartZoneId = holder.converters.parseZoneId(startZoneId);
                // As in the list loaders, start is always a RoomJiffyTime object, even if both of
                // its parts came from NULL columns.
                RoomJiffyTime _tmpStart = new RoomJiffyTime(_tmpStartEpoch, _tmpStartZoneId);
                RoomJiffyTime _tmpStop;
                // Applies the same rule as loadList: stop is null only if both stop columns are
                // NULL.
                if (cursor.isNull(stopEpochIndex) && cursor.isNull(stopZoneIdIndex)) {
                    _tmpStop = null;
                } else {
                    Long stopEpochValue;
                    if (cursor.isNull(stopEpochIndex)) {
                        stopEpochValue = null;
                    } else {
                        stopEpochValue = cursor.getLong(stopEpochIndex);
                    }
                    Instant _tmpStopEpoch = holder.converters.toInstant(stopEpochValue);
                    String stopZoneId;
                    if (cursor.isNull(stopZoneIdIndex)) {
                        stopZoneId = null;
                    } else {
                        stopZoneId = cursor.getString(stopZoneIdIndex);
                    }
                    ZoneId _tmpStopZoneId = holder.converters.parseZoneId(stopZoneId);
                    _tmpStop = new RoomJiffyTime(_tmpStopEpoch, _tmpStopZoneId);
                }
                // The single entry is built with the same argument order as in loadList.
                _result = new RoomTimeEntry(_tmpId, _tmpRowState, _tmpSynced, _tmpLastChanged, _tmpLastChangedMethod, _tmpStart, _tmpStop, _tmpOwnerId, _tmpLocked, _tmpNote);
            } else {
                // No row means null. There is no exception, so callers must handle a null result
                // for kind 1.
                _result = null;
            }
            // The return value is fixed before the finally block runs. close() and release() then
            // run, and the already mapped entry is returned unchanged.
            return _result;
        } finally {
            // close() comes first so the cursor is done with the query's results before release()
            // is called on the query.
            cursor.close();
            // release() hands the query back to Room's pool of reusable queries. Because it sits
            // in finally, it runs after a normal return, after an empty result, and after a
            // mapping exception alike.
            query.release();
        }
    }

    /**
     * Kind 3. Reads at most the first row and returns null for an empty result. Unlike loadFirst
     * it never calls query.release(); finalize() does that for kind 3.
     */
    private RoomTimeEntry loadSingle() {
        // Same local copies. Unlike in loadFirst, query is used here only for DBUtil.query and is
        // never released by this method.
        DaoHolder holder = this.holder;
        RoomSQLiteQuery query = this.query;
        // try-with-resources closes the cursor on every exit. release() is not part of the
        // cleanup, which is what leaves kind 3 to finalize().
        try (Cursor cursor = DBUtil.query(holder.database, query, false, null)) {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int rowStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rowState");
            int syncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "synced");
            int lastChangedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastChanged");
            int lastChangedMethodIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastChangedMethod");
            int ownerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
            int lockedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locked");
            int noteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "note");
            int startEpochIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startEpoch");
            int startZoneIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startZoneId");
            int stopEpochIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stopEpoch");
            int stopZoneIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stopZoneId");
            RoomTimeEntry _result;
            // On an empty cursor moveToFirst fails and the method returns null. Any rows after the
            // first are never read.
            if (cursor.moveToFirst()) {
                String id;
                if (cursor.isNull(idIndex)) {
                    id = null;
                } else {
                    id = cursor.getString(idIndex);
                }
                UUID _tmpId = holder.converters.parseUuid(id);
                String rowState;
                if (cursor.isNull(rowStateIndex)) {
                    rowState = null;
                } else {
                    rowState = cursor.getString(rowStateIndex);
                }
                // The rowState conversion is the same as in every other entry loader, so kind 3
                // entries compare directly with entries from the list kinds.
                int _tmpRowState = holder.converters.deletedCode(rowState);
                int syncedValue = cursor.getInt(syncedIndex);
                boolean _tmpSynced = syncedValue != 0;
                Long lastChangedValue;
                if (cursor.isNull(lastChangedIndex)) {
                    lastChangedValue = null;
                } else {
                    lastChangedValue = cursor.getLong(lastChangedIndex);
                }
                Instant _tmpLastChanged = holder.converters.toInstant(lastChangedValue);
                String lastChangedMethod;
                if (cursor.isNull(lastChangedMethodIndex)) {
                    lastChangedMethod = null;
                } else {
                    lastChangedMethod = cursor.getString(lastChangedMethodIndex);
                }
                Destination _tmpLastChangedMethod = holder.converters.findStateByName(lastChangedMethod);
                String ownerId;
                if (cursor.isNull(ownerIdIndex)) {
                    ownerId = null;
                } else {
                    ownerId = cursor.getString(ownerIdIndex);
                }
                UUID _tmpOwnerId = holder.converters.parseUuid(ownerId);
                int lockedValue = cursor.getInt(lockedIndex);
                boolean _tmpLocked = lockedValue != 0;
                String _tmpNote;
                if (cursor.isNull(noteIndex)) {
                    _tmpNote = null;
                } else {
                    _tmpNote = cursor.getString(noteIndex);
                }
                Long startEpochValue;
                if (cursor.isNull(startEpochIndex)) {
                    startEpochValue = null;
                } else {
                    startEpochValue = cursor.getLong(startEpochIndex);
                }
                Instant _tmpStartEpoch = holder.converters.toInstant(startEpochValue);
                String startZoneId;
                if (cursor.isNull(startZoneIdIndex)) {
                    startZoneId = null;
                } else {
                    startZoneId = cursor.getString(startZoneIdIndex);
                }
                ZoneId _tmpStartZoneId = holder.converters.parseZoneId(startZoneId);
                // start is built unconditionally, exactly as in loadFirst.
                RoomJiffyTime _tmpStart = new RoomJiffyTime(_tmpStartEpoch, _tmpStartZoneId);
                RoomJiffyTime _tmpStop;
                // Uses the same both-NULL test for stop as the other loaders, so an entry missing
                // only one stop part still gets a non-null stop.
                if (cursor.isNull(stopEpochIndex) && cursor.isNull(stopZoneIdIndex)) {
                    _tmpStop = null;
                } else {
                    Long stopEpochValue;
                    if (cursor.isNull(stopEpochIndex)) {
                        stopEpochValue = null;
                    } else {
                        stopEpochValue = cursor.getLong(stopEpochIndex);
                    }
                    Instant _tmpStopEpoch = holder.converters.toInstant(stopEpochValue);
                    String stopZoneId;
                    if (cursor.isNull(stopZoneIdIndex)) {
                        stopZoneId = null;
                    } else {
                        stopZoneId = cursor.getString(stopZoneIdIndex);
                    }
                    ZoneId _tmpStopZoneId = holder.converters.parseZoneId(stopZoneId);
                    _tmpStop = new RoomJiffyTime(_tmpStopEpoch, _tmpStopZoneId);
                }
                // Built with the same argument order as in loadList and loadFirst.
                _result = new RoomTimeEntry(_tmpId, _tmpRowState, _tmpSynced, _tmpLastChanged, _tmpLastChangedMethod, _tmpStart, _tmpStop, _tmpOwnerId, _tmpLocked, _tmpNote);
            } else {
                // Empty result gives null. Kind 3 callers get null, not an exception, when nothing
                // matches.
                _result = null;
            }
            // Returning here closes the cursor through try-with-resources, and the query stays
            // unreleased until finalize().
            return _result;
        }
    }

    /**
     * Single-entry path for kinds 1, 3, 6, 7, 8 and, through default, 9. Each returns the first
     * row mapped, or null when the query yields no rows. Only kind 1, through loadFirst, calls release()
     * here. The others rely on finalize().
     */
    public final RoomTimeEntry loadRecord() {
        // Switches on the final kind field again, independently of call(). loadRecord is public,
        // so it can be called directly, and a list kind such as 0 or 2 then falls to the default
        // branch and returns one entry.
        switch (this.kind) {
            // Only this case, through loadFirst, releases the query inside loadRecord.
            case 1:
                return loadFirst();
            // Kind 3 is handed to a separate method, while kinds 6 to 9 keep their bodies inline
            // below. The behaviour is the same either way.
            case 3:
                return loadSingle();
            // Kinds 6, 7 and 8 differ only in the query they are given. Mapping and cursor
            // handling are identical to loadSingle, and none of them calls release(), so all three
            // appear in finalize().
            case 6: {
                DaoHolder holder = this.holder;
                RoomSQLiteQuery query = this.query;
                // Cursor handling is the same as in loadSingle: closed by try-with-resources, with
                // no release() call.
                try (Cursor cursor = DBUtil.query(holder.database, query, false, null)) {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int rowStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rowState");
                    int syncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "synced");
                    int lastChangedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastChanged");
                    int lastChangedMethodIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastChangedMethod");
                    int ownerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
                    int lockedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locked");
                    int noteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "note");
                    int startEpochIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startEpoch");
                    int startZoneIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startZoneId");
                    int stopEpochIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stopEpoch");
                    int stopZoneIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stopZoneId");
                    RoomTimeEntry _result;
                    // First row only. An empty result skips the mapping and gives null.
                    if (cursor.moveToFirst()) {
                        String id;
                        if (cursor.isNull(idIndex)) {
                            id = null;
                        } else {
                            id = cursor.getString(idIndex);
                        }
                        UUID _tmpId = holder.converters.parseUuid(id);
                        String rowState;
                        if (cursor.isNull(rowStateIndex)) {
                            rowState = null;
                        } else {
                            rowState = cursor.getString(rowStateIndex);
                        }
                        // Same rowState conversion as the other loaders.
                        int _tmpRowState = holder.converters.deletedCode(rowState);
                        int syncedValue = cursor.getInt(syncedIndex);
                        boolean _tmpSynced = syncedValue != 0;
                        Long lastChangedValue;
                        if (cursor.isNull(lastChangedIndex)) {
                            lastChangedValue = null;
                        } else {
                            lastChangedValue = cursor.getLong(lastChangedIndex);
                        }
                        Instant _tmpLastChanged = holder.converters.toInstant(lastChangedValue);
                        String lastChangedMethod;
                        if (cursor.isNull(lastChangedMethodIndex)) {
                            lastChangedMethod = null;
                        } else {
                            lastChangedMethod = cursor.getString(lastChangedMethodIndex);
                        }
                        Destination _tmpLastChangedMethod = holder.converters.findStateByName(lastChangedMethod);
                        String ownerId;
                        if (cursor.isNull(ownerIdIndex)) {
                            ownerId = null;
                        } else {
                            ownerId = cursor.getString(ownerIdIndex);
                        }
                        UUID _tmpOwnerId = holder.converters.parseUuid(ownerId);
                        int lockedValue = cursor.getInt(lockedIndex);
                        boolean _tmpLocked = lockedValue != 0;
                        String _tmpNote;
                        if (cursor.isNull(noteIndex)) {
                            _tmpNote = null;
                        } else {
                            _tmpNote = cursor.getString(noteIndex);
                        }
                        Long startEpochValue;
                        if (cursor.isNull(startEpochIndex)) {
                            startEpochValue = null;
                        } else {
                            startEpochValue = cursor.getLong(startEpochIndex);
                        }
                        Instant _tmpStartEpoch = holder.converters.toInstant(startEpochValue);
                        String startZoneId;
                        if (cursor.isNull(startZoneIdIndex)) {
                            startZoneId = null;
                        } else {
                            startZoneId = cursor.getString(startZoneIdIndex);
                        }
                        ZoneId _tmpStartZoneId = holder.converters.parseZoneId(startZoneId);
                        // start is always constructed, even from two NULL columns.
                        RoomJiffyTime _tmpStart = new RoomJiffyTime(_tmpStartEpoch, _tmpStartZoneId);
                        RoomJiffyTime _tmpStop;
                        // stop is null only when both of its columns are NULL, matching the rule
                        // in every other loader.
                        if (cursor.isNull(stopEpochIndex) && cursor.isNull(stopZoneIdIndex)) {
                            _tmpStop = null;
                        } else {
                            Long stopEpochValue;
                            if (cursor.isNull(stopEpochIndex)) {
                                stopEpochValue = null;
                            } else {
                                stopEpochValue = cursor.getLong(stopEpochIndex);
                            }
                            Instant _tmpStopEpoch = holder.converters.toInstant(stopEpochValue);
                            String stopZoneId;
                            if (cursor.isNull(stopZoneIdIndex)) {
                                stopZoneId = null;
                            } else {
                                stopZoneId = cursor.getString(stopZoneIdIndex);
                            }
                            ZoneId _tmpStopZoneId = holder.converters.parseZoneId(stopZoneId);
                            _tmpStop = new RoomJiffyTime(_tmpStopEpoch, _tmpStopZoneId);
                        }
                        // Same ten-argument construction as the other entry loaders.
                        _result = new RoomTimeEntry(_tmpId, _tmpRowState, _tmpSynced, _tmpLastChanged, _tmpLastChangedMethod, _tmpStart, _tmpStop, _tmpOwnerId, _tmpLocked, _tmpNote);
                    } else {
                        // No matching row gives null for kind 6.
                        _result = null;
                    }
                    // The cursor closes on return. The query is released only when finalize() runs
                    // for kind 6.
                    return _result;
                }
            }
            // Kind 7's body is line for line the same as kind 6's. Only the query supplied at
            // construction makes its result differ.
            case 7: {
                DaoHolder holder = this.holder;
                RoomSQLiteQuery query = this.query;
                // The cursor is opened and closed here, and release() is deferred to finalize() as
                // for kind 6.
                try (Cursor cursor = DBUtil.query(holder.database, query, false, null)) {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int rowStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rowState");
                    int syncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "synced");
                    int lastChangedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastChanged");
                    int lastChangedMethodIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastChangedMethod");
                    int ownerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
                    int lockedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locked");
                    int noteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "note");
                    int startEpochIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startEpoch");
                    int startZoneIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startZoneId");
                    int stopEpochIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stopEpoch");
                    int stopZoneIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stopZoneId");
                    RoomTimeEntry _result;
                    // Only the first row is mapped. Later rows are ignored without any warning.
                    if (cursor.moveToFirst()) {
                        String id;
                        if (cursor.isNull(idIndex)) {
                            id = null;
                        } else {
                            id = cursor.getString(idIndex);
                        }
                        UUID _tmpId = holder.converters.parseUuid(id);
                        String rowState;
                        if (cursor.isNull(rowStateIndex)) {
                            rowState = null;
                        } else {
                            rowState = cursor.getString(rowStateIndex);
                        }
                        int _tmpRowState = holder.converters.deletedCode(rowState);
                        int syncedValue = cursor.getInt(syncedIndex);
                        boolean _tmpSynced = syncedValue != 0;
                        Long lastChangedValue;
                        if (cursor.isNull(lastChangedIndex)) {
                            lastChangedValue = null;
                        } else {
                            lastChangedValue = cursor.getLong(lastChangedIndex);
                        }
                        Instant _tmpLastChanged = holder.converters.toInstant(lastChangedValue);
                        String lastChangedMethod;
                        if (cursor.isNull(lastChangedMethodIndex)) {
                            lastChangedMethod = null;
                        } else {
                            lastChangedMethod = cursor.getString(lastChangedMethodIndex);
                        }
                        Destination _tmpLastChangedMethod = holder.converters.findStateByName(lastChangedMethod);
                        String ownerId;
                        if (cursor.isNull(ownerIdIndex)) {
                            ownerId = null;
                        } else {
                            ownerId = cursor.getString(ownerIdIndex);
                        }
                        UUID _tmpOwnerId = holder.converters.parseUuid(ownerId);
                        int lockedValue = cursor.getInt(lockedIndex);
                        boolean _tmpLocked = lockedValue != 0;
                        String _tmpNote;
                        if (cursor.isNull(noteIndex)) {
                            _tmpNote = null;
                        } else {
                            _tmpNote = cursor.getString(noteIndex);
                        }
                        Long startEpochValue;
                        if (cursor.isNull(startEpochIndex)) {
                            startEpochValue = null;
                        } else {
                            startEpochValue = cursor.getLong(startEpochIndex);
                        }
                        Instant _tmpStartEpoch = holder.converters.toInstant(startEpochValue);
                        String startZoneId;
                        if (cursor.isNull(startZoneIdIndex)) {
                            startZoneId = null;
                        } else {
                            startZoneId = cursor.getString(startZoneIdIndex);
                        }
                        ZoneId _tmpStartZoneId = holder.converters.parseZoneId(startZoneId);
                        RoomJiffyTime _tmpStart = new RoomJiffyTime(_tmpStartEpoch, _tmpStartZoneId);
                        RoomJiffyTime _tmpStop;
                        if (cursor.isNull(stopEpochIndex) && cursor.isNull(stopZoneIdIndex)) {
                            _tmpStop = null;
                        } else {
                            Long stopEpochValue;
                            if (cursor.isNull(stopEpochIndex)) {
                                stopEpochValue = null;
                            } else {
                                stopEpochValue = cursor.getLong(stopEpochIndex);
                            }
                            Instant _tmpStopEpoch = holder.converters.toInstant(stopEpochValue);
                            String stopZoneId;
                            if (cursor.isNull(stopZoneIdIndex)) {
                                stopZoneId = null;
                            } else {
                                stopZoneId = cursor.getString(stopZoneIdIndex);
                            }
                            ZoneId _tmpStopZoneId = holder.converters.parseZoneId(stopZoneId);
                            _tmpStop = new RoomJiffyTime(_tmpStopEpoch, _tmpStopZoneId);
                        }
                        _result = new RoomTimeEntry(_tmpId, _tmpRowState, _tmpSynced, _tmpLastChanged, _tmpLastChangedMethod, _tmpStart, _tmpStop, _tmpOwnerId, _tmpLocked, _tmpNote);
                    } else {
                        // Empty result gives null for kind 7.
                        _result = null;
                    }
                    return _result;
                }
            }
            // Kind 8 repeats the kind 6 body unchanged.
            case 8: {
                DaoHolder holder = this.holder;
                RoomSQLiteQuery query = this.query;
                // try-with-resources closes the cursor on both return and exception. The query
                // stays open for finalize().
                try (Cursor cursor = DBUtil.query(holder.database, query, false, null)) {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int rowStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rowState");
                    int syncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "synced");
                    int lastChangedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastChanged");
                    int lastChangedMethodIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastChangedMethod");
                    int ownerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
                    int lockedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locked");
                    int noteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "note");
                    int startEpochIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startEpoch");
                    int startZoneIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startZoneId");
                    int stopEpochIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stopEpoch");
                    int stopZoneIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stopZoneId");
                    RoomTimeEntry _result;
                    // moveToFirst decides between one mapped entry and null.
                    if (cursor.moveToFirst()) {
                        String id;
                        if (cursor.isNull(idIndex)) {
                            id = null;
                        } else {
                            id = cursor.getString(idIndex);
                        }
                        UUID _tmpId = holder.converters.parseUuid(id);
                        String rowState;
                        if (cursor.isNull(rowStateIndex)) {
                            rowState = null;
                        } else {
                            rowState = cursor.getString(rowStateIndex);
                        }
                        int _tmpRowState = holder.converters.deletedCode(rowState);
                        int syncedValue = cursor.getInt(syncedIndex);
                        boolean _tmpSynced = syncedValue != 0;
                        Long lastChangedValue;
                        if (cursor.isNull(lastChangedIndex)) {
                            lastChangedValue = null;
                        } else {
                            lastChangedValue = cursor.getLong(lastChangedIndex);
                        }
                        Instant _tmpLastChanged = holder.converters.toInstant(lastChangedValue);
                        String lastChangedMethod;
                        if (cursor.isNull(lastChangedMethodIndex)) {
                            lastChangedMethod = null;
                        } else {
                            lastChangedMethod = cursor.getString(lastChangedMethodIndex);
                        }
                        Destination _tmpLastChangedMethod = holder.converters.findStateByName(lastChangedMethod);
                        String ownerId;
                        if (cursor.isNull(ownerIdIndex)) {
                            ownerId = null;
                        } else {
                            ownerId = cursor.getString(ownerIdIndex);
                        }
                        UUID _tmpOwnerId = holder.converters.parseUuid(ownerId);
                        int lockedValue = cursor.getInt(lockedIndex);
                        boolean _tmpLocked = lockedValue != 0;
                        String _tmpNote;
                        if (cursor.isNull(noteIndex)) {
                            _tmpNote = null;
                        } else {
                            _tmpNote = cursor.getString(noteIndex);
                        }
                        Long startEpochValue;
                        if (cursor.isNull(startEpochIndex)) {
                            startEpochValue = null;
                        } else {
                            startEpochValue = cursor.getLong(startEpochIndex);
                        }
                        Instant _tmpStartEpoch = holder.converters.toInstant(startEpochValue);
                        String startZoneId;
                        if (cursor.isNull(startZoneIdIndex)) {
                            startZoneId = null;
                        } else {
                            startZoneId = cursor.getString(startZoneIdIndex);
                        }
                        ZoneId _tmpStartZoneId = holder.converters.parseZoneId(startZoneId);
                        RoomJiffyTime _tmpStart = new RoomJiffyTime(_tmpStartEpoch, _tmpStartZoneId);
                        RoomJiffyTime _tmpStop;
                        // Same both-NULL test for stop as in the other branches.
                        if (cursor.isNull(stopEpochIndex) && cursor.isNull(stopZoneIdIndex)) {
                            _tmpStop = null;
                        } else {
                            Long stopEpochValue;
                            if (cursor.isNull(stopEpochIndex)) {
                                stopEpochValue = null;
                            } else {
                                stopEpochValue = cursor.getLong(stopEpochIndex);
                            }
                            Instant _tmpStopEpoch = holder.converters.toInstant(stopEpochValue);
                            String stopZoneId;
                            if (cursor.isNull(stopZoneIdIndex)) {
                                stopZoneId = null;
                            } else {
                                stopZoneId = cursor.getString(stopZoneIdIndex);
                            }
                            ZoneId _tmpStopZoneId = holder.converters.parseZoneId(stopZoneId);
                            _tmpStop = new RoomJiffyTime(_tmpStopEpoch, _tmpStopZoneId);
                        }
                        _result = new RoomTimeEntry(_tmpId, _tmpRowState, _tmpSynced, _tmpLastChanged, _tmpLastChangedMethod, _tmpStart, _tmpStop, _tmpOwnerId, _tmpLocked, _tmpNote);
                    } else {
                        // Empty result gives null for kind 8.
                        _result = null;
                    }
                    return _result;
                }
            }
            // Kind 9 has no case of its own and lands here. Any other kind reaching loadRecord
            // directly, apart from 1, 3, 6, 7 and 8, takes this branch too.
            default: {
                DaoHolder holder = this.holder;
                RoomSQLiteQuery query = this.query;
                // Cursor handling matches kinds 6 to 8, with no release() here. That is why
                // finalize() lists kind 9 alongside them.
                try (Cursor cursor = DBUtil.query(holder.database, query, false, null)) {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int rowStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rowState");
                    int syncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "synced");
                    int lastChangedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastChanged");
                    int lastChangedMethodIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastChangedMethod");
                    int ownerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
                    int lockedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locked");
                    int noteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "note");
                    int startEpochIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startEpoch");
                    int startZoneIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startZoneId");
                    int stopEpochIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stopEpoch");
                    int stopZoneIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stopZoneId");
                    RoomTimeEntry _result;
                    // Only the first row is read. With no rows the branch returns null.
                    if (cursor.moveToFirst()) {
                        String id;
                        if (cursor.isNull(idIndex)) {
                            id = null;
                        } else {
                            id = cursor.getString(idIndex);
                        }
                        UUID _tmpId = holder.converters.parseUuid(id);
                        String rowState;
                        if (cursor.isNull(rowStateIndex)) {
                            rowState = null;
                        } else {
                            rowState = cursor.getString(rowStateIndex);
                        }
                        int _tmpRowState = holder.converters.deletedCode(rowState);
                        int syncedValue = cursor.getInt(syncedIndex);
                        boolean _tmpSynced = syncedValue != 0;
                        Long lastChangedValue;
                        if (cursor.isNull(lastChangedIndex)) {
                            lastChangedValue = null;
                        } else {
                            lastChangedValue = cursor.getLong(lastChangedIndex);
                        }
                        Instant _tmpLastChanged = holder.converters.toInstant(lastChangedValue);
                        String lastChangedMethod;
                        if (cursor.isNull(lastChangedMethodIndex)) {
                            lastChangedMethod = null;
                        } else {
                            lastChangedMethod = cursor.getString(lastChangedMethodIndex);
                        }
                        Destination _tmpLastChangedMethod = holder.converters.findStateByName(lastChangedMethod);
                        String ownerId;
                        if (cursor.isNull(ownerIdIndex)) {
                            ownerId = null;
                        } else {
                            ownerId = cursor.getString(ownerIdIndex);
                        }
                        UUID _tmpOwnerId = holder.converters.parseUuid(ownerId);
                        int lockedValue = cursor.getInt(lockedIndex);
                        boolean _tmpLocked = lockedValue != 0;
                        String _tmpNote;
                        if (cursor.isNull(noteIndex)) {
                            _tmpNote = null;
                        } else {
                            _tmpNote = cursor.getString(noteIndex);
                        }
                        Long startEpochValue;
                        if (cursor.isNull(startEpochIndex)) {
                            startEpochValue = null;
                        } else {
                            startEpochValue = cursor.getLong(startEpochIndex);
                        }
                        Instant _tmpStartEpoch = holder.converters.toInstant(startEpochValue);
                        String startZoneId;
                        if (cursor.isNull(startZoneIdIndex)) {
                            startZoneId = null;
                        } else {
                            startZoneId = cursor.getString(startZoneIdIndex);
                        }
                        ZoneId _tmpStartZoneId = holder.converters.parseZoneId(startZoneId);
                        RoomJiffyTime _tmpStart = new RoomJiffyTime(_tmpStartEpoch, _tmpStartZoneId);
                        RoomJiffyTime _tmpStop;
                        // The stop rule is the same as elsewhere: null only when both columns are
                        // NULL.
                        if (cursor.isNull(stopEpochIndex) && cursor.isNull(stopZoneIdIndex)) {
                            _tmpStop = null;
                        } else {
                            Long stopEpochValue;
                            if (cursor.isNull(stopEpochIndex)) {
                                stopEpochValue = null;
                            } else {
                                stopEpochValue = cursor.getLong(stopEpochIndex);
                            }
                            Instant _tmpStopEpoch = holder.converters.toInstant(stopEpochValue);
                            String stopZoneId;
                            if (cursor.isNull(stopZoneIdIndex)) {
                                stopZoneId = null;
                            } else {
                                stopZoneId = cursor.getString(stopZoneIdIndex);
                            }
                            ZoneId _tmpStopZoneId = holder.converters.parseZoneId(stopZoneId);
                            _tmpStop = new RoomJiffyTime(_tmpStopEpoch, _tmpStopZoneId);
                        }
                        // Same constructor call and argument order as every other entry branch.
                        _result = new RoomTimeEntry(_tmpId, _tmpRowState, _tmpSynced, _tmpLastChanged, _tmpLastChangedMethod, _tmpStart, _tmpStop, _tmpOwnerId, _tmpLocked, _tmpNote);
                    } else {
                        // Null for an empty result, the same contract as the other single-entry
                        // kinds.
                        _result = null;
                    }
                    return _result;
                }
            }
        }
    }

    /**
     * List path. Kinds 0, 2, 4, 5 and 10 map full entries. Kind 11 and the default read column 0
     * as strings. Kinds 2, 5, 10, 11 and the default call release() in their finally block, while kinds
     * 0 and 4 leave that to finalize().
     */
    public final ArrayList loadAll() {
        // Like loadRecord, this switch reads kind again. A direct call with a single-entry kind
        // such as 1 or 9 falls to the default branch and returns column 0 as strings.
        switch (this.kind) {
            // Kind 0 goes to loadList, which closes its cursor but leaves release() to finalize().
            case 0:
                return loadList();
            // Kind 2 is written inline, with the same column mapping as loadList, but it pairs
            // close() with release().
            case 2: {
                DaoHolder holder = this.holder;
                RoomSQLiteQuery query = this.query;
                // As in loadFirst, an explicit try/finally is used so that query.release() can follow
                // the close.
                Cursor cursor = DBUtil.query(holder.database, query, false, null);
                // The try starts after the cursor is obtained. A failure inside DBUtil.query
                // itself therefore skips both close() and release().
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int rowStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rowState");
                    int syncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "synced");
                    int lastChangedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastChanged");
                    int lastChangedMethodIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastChangedMethod");
                    int ownerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
                    int lockedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locked");
                    int noteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "note");
                    int startEpochIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startEpoch");
                    int startZoneIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startZoneId");
                    int stopEpochIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stopEpoch");
                    int stopZoneIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stopZoneId");
                    // Presized to the row count. An empty result gives an empty list after close()
                    // and release() have run.
                    ArrayList collection = new ArrayList(cursor.getCount());
                    // Every row is visited in cursor order, and each one yields one RoomTimeEntry
                    // appended below.
                    while (cursor.moveToNext()) {
                        String id;
                        if (cursor.isNull(idIndex)) {
                            id = null;
                        } else {
                            id = cursor.getString(idIndex);
                        }
                        UUID _tmpId = holder.converters.parseUuid(id);
                        String rowState;
                        if (cursor.isNull(rowStateIndex)) {
                            rowState = null;
                        } else {
                            rowState = cursor.getString(rowStateIndex);
                        }
                        int _tmpRowState = holder.converters.deletedCode(rowState);
                        int syncedValue = cursor.getInt(syncedIndex);
                        boolean _tmpSynced = syncedValue != 0;
                        Long lastChangedValue;
                        if (cursor.isNull(lastChangedIndex)) {
                            lastChangedValue = null;
                        } else {
                            lastChangedValue = cursor.getLong(lastChangedIndex);
                        }
                        Instant _tmpLastChanged = holder.converters.toInstant(lastChangedValue);
                        String lastChangedMethod;
                        if (cursor.isNull(lastChangedMethodIndex)) {
                            lastChangedMethod = null;
                        } else {
                            lastChangedMethod = cursor.getString(lastChangedMethodIndex);
                        }
                        Destination _tmpLastChangedMethod = holder.converters.findStateByName(lastChangedMethod);
                        String ownerId;
                        if (cursor.isNull(ownerIdIndex)) {
                            ownerId = null;
                        } else {
                            ownerId = cursor.getString(ownerIdIndex);
                        }
                        UUID _tmpOwnerId = holder.converters.parseUuid(ownerId);
                        int lockedValue = cursor.getInt(lockedIndex);
                        boolean _tmpLocked = lockedValue != 0;
                        String _tmpNote;
                        if (cursor.isNull(noteIndex)) {
                            _tmpNote = null;
                        } else {
                            _tmpNote = cursor.getString(noteIndex);
                        }
                        Long startEpochValue;
                        if (cursor.isNull(startEpochIndex)) {
                            startEpochValue = null;
                        } else {
                            startEpochValue = cursor.getLong(startEpochIndex);
                        }
                        Instant _tmpStartEpoch = holder.converters.toInstant(startEpochValue);
                        String startZoneId;
                        if (cursor.isNull(startZoneIdIndex)) {
                            startZoneId = null;
                        } else {
                            startZoneId = cursor.getString(startZoneIdIndex);
                        }
                        ZoneId _tmpStartZoneId = holder.converters.parseZoneId(startZoneId);
                        RoomJiffyTime _tmpStart = new RoomJiffyTime(_tmpStartEpoch, _tmpStartZoneId);
                        RoomJiffyTime _tmpStop;
                        if (cursor.isNull(stopEpochIndex) && cursor.isNull(stopZoneIdIndex)) {
                            _tmpStop = null;
                        } else {
                            Long stopEpochValue;
                            if (cursor.isNull(stopEpochIndex)) {
                                stopEpochValue = null;
                            } else {
                                stopEpochValue = cursor.getLong(stopEpochIndex);
                            }
                            Instant _tmpStopEpoch = holder.converters.toInstant(stopEpochValue);
                            String stopZoneId;
                            if (cursor.isNull(stopZoneIdIndex)) {
                                stopZoneId = null;
                            } else {
                                stopZoneId = cursor.getString(stopZoneIdIndex);
                            }
                            ZoneId _tmpStopZoneId = holder.converters.parseZoneId(stopZoneId);
                            _tmpStop = new RoomJiffyTime(_tmpStopEpoch, _tmpStopZoneId);
                        }
                        // Built with the same argument order as every other entry loader, so kind
                        // 2 entries match kind 0 entries from the same rows.
                        RoomTimeEntry _item = new RoomTimeEntry(_tmpId, _tmpRowState, _tmpSynced, _tmpLastChanged, _tmpLastChangedMethod, _tmpStart, _tmpStop, _tmpOwnerId, _tmpLocked, _tmpNote);
                        collection.add(_item);
                    }
                    // The list is returned only after the loop has mapped every row. The finally
                    // block then closes the cursor and releases the query.
                    return collection;
                } finally {
                    // The cursor is closed before release() is called. Both run on every exit, so an
                    // exception while mapping a row still reaches release().
                    cursor.close();
                    // Running release() on every call() means each repeated run of a kind 2 task
                    // releases the same query object again.
                    query.release();
                }
            }
            // Kind 4 maps exactly as kind 2 but only closes the cursor. release() for kind 4 runs in
            // finalize(), so the query stays untouched by release() across repeated call() runs.
            case 4: {
                DaoHolder holder = this.holder;
                RoomSQLiteQuery query = this.query;
                // try-with-resources closes the cursor, but no release() is attached to this
                // branch.
                try (Cursor cursor = DBUtil.query(holder.database, query, false, null)) {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int rowStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rowState");
                    int syncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "synced");
                    int lastChangedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastChanged");
                    int lastChangedMethodIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastChangedMethod");
                    int ownerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
                    int lockedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locked");
                    int noteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "note");
                    int startEpochIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startEpoch");
                    int startZoneIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startZoneId");
                    int stopEpochIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stopEpoch");
                    int stopZoneIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stopZoneId");
                    // The list is presized from getCount, as in kinds 0 and 2. No rows gives an
                    // empty list, never null.
                    ArrayList collection = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String id;
                        if (cursor.isNull(idIndex)) {
                            id = null;
                        } else {
                            id = cursor.getString(idIndex);
                        }
                        UUID _tmpId = holder.converters.parseUuid(id);
                        String rowState;
                        if (cursor.isNull(rowStateIndex)) {
                            rowState = null;
                        } else {
                            rowState = cursor.getString(rowStateIndex);
                        }
                        int _tmpRowState = holder.converters.deletedCode(rowState);
                        int syncedValue = cursor.getInt(syncedIndex);
                        boolean _tmpSynced = syncedValue != 0;
                        Long lastChangedValue;
                        if (cursor.isNull(lastChangedIndex)) {
                            lastChangedValue = null;
                        } else {
                            lastChangedValue = cursor.getLong(lastChangedIndex);
                        }
                        Instant _tmpLastChanged = holder.converters.toInstant(lastChangedValue);
                        String lastChangedMethod;
                        if (cursor.isNull(lastChangedMethodIndex)) {
                            lastChangedMethod = null;
                        } else {
                            lastChangedMethod = cursor.getString(lastChangedMethodIndex);
                        }
                        Destination _tmpLastChangedMethod = holder.converters.findStateByName(lastChangedMethod);
                        String ownerId;
                        if (cursor.isNull(ownerIdIndex)) {
                            ownerId = null;
                        } else {
                            ownerId = cursor.getString(ownerIdIndex);
                        }
                        UUID _tmpOwnerId = holder.converters.parseUuid(ownerId);
                        int lockedValue = cursor.getInt(lockedIndex);
                        boolean _tmpLocked = lockedValue != 0;
                        String _tmpNote;
                        if (cursor.isNull(noteIndex)) {
                            _tmpNote = null;
                        } else {
                            _tmpNote = cursor.getString(noteIndex);
                        }
                        Long startEpochValue;
                        if (cursor.isNull(startEpochIndex)) {
                            startEpochValue = null;
                        } else {
                            startEpochValue = cursor.getLong(startEpochIndex);
                        }
                        Instant _tmpStartEpoch = holder.converters.toInstant(startEpochValue);
                        String startZoneId;
                        if (cursor.isNull(startZoneIdIndex)) {
                            startZoneId = null;
                        } else {
                            startZoneId = cursor.getString(startZoneIdIndex);
                        }
                        ZoneId _tmpStartZoneId = holder.converters.parseZoneId(startZoneId);
                        RoomJiffyTime _tmpStart = new RoomJiffyTime(_tmpStartEpoch, _tmpStartZoneId);
                        RoomJiffyTime _tmpStop;
                        if (cursor.isNull(stopEpochIndex) && cursor.isNull(stopZoneIdIndex)) {
                            _tmpStop = null;
                        } else {
                            Long stopEpochValue;
                            if (cursor.isNull(stopEpochIndex)) {
                                stopEpochValue = null;
                            } else {
                                stopEpochValue = cursor.getLong(stopEpochIndex);
                            }
                            Instant _tmpStopEpoch = holder.converters.toInstant(stopEpochValue);
                            String stopZoneId;
                            if (cursor.isNull(stopZoneIdIndex)) {
                                stopZoneId = null;
                            } else {
                                stopZoneId = cursor.getString(stopZoneIdIndex);
                            }
                            ZoneId _tmpStopZoneId = holder.converters.parseZoneId(stopZoneId);
                            _tmpStop = new RoomJiffyTime(_tmpStopEpoch, _tmpStopZoneId);
                        }
                        RoomTimeEntry _item = new RoomTimeEntry(_tmpId, _tmpRowState, _tmpSynced, _tmpLastChanged, _tmpLastChangedMethod, _tmpStart, _tmpStop, _tmpOwnerId, _tmpLocked, _tmpNote);
                        collection.add(_item);
                    }
                    // Returning here only closes the cursor. The query for kind 4 waits for
                    // finalize().
                    return collection;
                }
            }
            // Kind 5 matches kind 2 step for step and differs only in its query. It calls release()
            // here, so finalize() skips it.
            case 5: {
                DaoHolder holder = this.holder;
                RoomSQLiteQuery query = this.query;
                // The cursor is opened before the try, so close() and release() below cover the
                // mapping but not the open itself.
                Cursor cursor = DBUtil.query(holder.database, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int rowStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rowState");
                    int syncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "synced");
                    int lastChangedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastChanged");
                    int lastChangedMethodIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastChangedMethod");
                    int ownerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
                    int lockedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locked");
                    int noteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "note");
                    int startEpochIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startEpoch");
                    int startZoneIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startZoneId");
                    int stopEpochIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stopEpoch");
                    int stopZoneIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stopZoneId");
                    // Empty result gives an empty list, and release() still runs in finally.
                    ArrayList collection = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String id;
                        if (cursor.isNull(idIndex)) {
                            id = null;
                        } else {
                            id = cursor.getString(idIndex);
                        }
                        UUID _tmpId = holder.converters.parseUuid(id);
                        String rowState;
                        if (cursor.isNull(rowStateIndex)) {
                            rowState = null;
                        } else {
                            rowState = cursor.getString(rowStateIndex);
                        }
                        int _tmpRowState = holder.converters.deletedCode(rowState);
                        int syncedValue = cursor.getInt(syncedIndex);
                        boolean _tmpSynced = syncedValue != 0;
                        Long lastChangedValue;
                        if (cursor.isNull(lastChangedIndex)) {
                            lastChangedValue = null;
                        } else {
                            lastChangedValue = cursor.getLong(lastChangedIndex);
                        }
                        Instant _tmpLastChanged = holder.converters.toInstant(lastChangedValue);
                        String lastChangedMethod;
                        if (cursor.isNull(lastChangedMethodIndex)) {
                            lastChangedMethod = null;
                        } else {
                            lastChangedMethod = cursor.getString(lastChangedMethodIndex);
                        }
                        Destination _tmpLastChangedMethod = holder.converters.findStateByName(lastChangedMethod);
                        String ownerId;
                        if (cursor.isNull(ownerIdIndex)) {
                            ownerId = null;
                        } else {
                            ownerId = cursor.getString(ownerIdIndex);
                        }
                        UUID _tmpOwnerId = holder.converters.parseUuid(ownerId);
                        int lockedValue = cursor.getInt(lockedIndex);
                        boolean _tmpLocked = lockedValue != 0;
                        String _tmpNote;
                        if (cursor.isNull(noteIndex)) {
                            _tmpNote = null;
                        } else {
                            _tmpNote = cursor.getString(noteIndex);
                        }
                        Long startEpochValue;
                        if (cursor.isNull(startEpochIndex)) {
                            startEpochValue = null;
                        } else {
                            startEpochValue = cursor.getLong(startEpochIndex);
                        }
                        Instant _tmpStartEpoch = holder.converters.toInstant(startEpochValue);
                        String startZoneId;
                        if (cursor.isNull(startZoneIdIndex)) {
                            startZoneId = null;
                        } else {
                            startZoneId = cursor.getString(startZoneIdIndex);
                        }
                        ZoneId _tmpStartZoneId = holder.converters.parseZoneId(startZoneId);
                        RoomJiffyTime _tmpStart = new RoomJiffyTime(_tmpStartEpoch, _tmpStartZoneId);
                        RoomJiffyTime _tmpStop;
                        if (cursor.isNull(stopEpochIndex) && cursor.isNull(stopZoneIdIndex)) {
                            _tmpStop = null;
                        } else {
                            Long stopEpochValue;
                            if (cursor.isNull(stopEpochIndex)) {
                                stopEpochValue = null;
                            } else {
                                stopEpochValue = cursor.getLong(stopEpochIndex);
                            }
                            Instant _tmpStopEpoch = holder.converters.toInstant(stopEpochValue);
                            String stopZoneId;
                            if (cursor.isNull(stopZoneIdIndex)) {
                                stopZoneId = null;
                            } else {
                                stopZoneId = cursor.getString(stopZoneIdIndex);
                            }
                            ZoneId _tmpStopZoneId = holder.converters.parseZoneId(stopZoneId);
                            _tmpStop = new RoomJiffyTime(_tmpStopEpoch, _tmpStopZoneId);
                        }
                        RoomTimeEntry _item = new RoomTimeEntry(_tmpId, _tmpRowState, _tmpSynced, _tmpLastChanged, _tmpLastChangedMethod, _tmpStart, _tmpStop, _tmpOwnerId, _tmpLocked, _tmpNote);
                        collection.add(_item);
                    }
                    // The full list is built before finally runs close() and then release().
                    return collection;
                } finally {
                    cursor.close();
                    // release() follows close() on every exit from the try, whether by return or
                    // by exception.
                    query.release();
                }
            }
            // Kind 10 is the same again, including the call to release() in the finally block.
            case 10: {
                DaoHolder holder = this.holder;
                RoomSQLiteQuery query = this.query;
                // Same structure as kinds 2 and 5: the cursor is opened first, then an explicit
                // try and finally.
                Cursor cursor = DBUtil.query(holder.database, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int rowStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rowState");
                    int syncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "synced");
                    int lastChangedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastChanged");
                    int lastChangedMethodIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastChangedMethod");
                    int ownerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
                    int lockedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locked");
                    int noteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "note");
                    int startEpochIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startEpoch");
                    int startZoneIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startZoneId");
                    int stopEpochIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stopEpoch");
                    int stopZoneIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stopZoneId");
                    // Presized to the row count. Zero rows gives an empty list.
                    ArrayList collection = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String id;
                        if (cursor.isNull(idIndex)) {
                            id = null;
                        } else {
                            id = cursor.getString(idIndex);
                        }
                        UUID _tmpId = holder.converters.parseUuid(id);
                        String rowState;
                        if (cursor.isNull(rowStateIndex)) {
                            rowState = null;
                        } else {
                            rowState = cursor.getString(rowStateIndex);
                        }
                        int _tmpRowState = holder.converters.deletedCode(rowState);
                        int syncedValue = cursor.getInt(syncedIndex);
                        boolean _tmpSynced = syncedValue != 0;
                        Long lastChangedValue;
                        if (cursor.isNull(lastChangedIndex)) {
                            lastChangedValue = null;
                        } else {
                            lastChangedValue = cursor.getLong(lastChangedIndex);
                        }
                        Instant _tmpLastChanged = holder.converters.toInstant(lastChangedValue);
                        String lastChangedMethod;
                        if (cursor.isNull(lastChangedMethodIndex)) {
                            lastChangedMethod = null;
                        } else {
                            lastChangedMethod = cursor.getString(lastChangedMethodIndex);
                        }
                        Destination _tmpLastChangedMethod = holder.converters.findStateByName(lastChangedMethod);
                        String ownerId;
                        if (cursor.isNull(ownerIdIndex)) {
                            ownerId = null;
                        } else {
                            ownerId = cursor.getString(ownerIdIndex);
                        }
                        UUID _tmpOwnerId = holder.converters.parseUuid(ownerId);
                        int lockedValue = cursor.getInt(lockedIndex);
                        boolean _tmpLocked = lockedValue != 0;
                        String _tmpNote;
                        if (cursor.isNull(noteIndex)) {
                            _tmpNote = null;
                        } else {
                            _tmpNote = cursor.getString(noteIndex);
                        }
                        Long startEpochValue;
                        if (cursor.isNull(startEpochIndex)) {
                            startEpochValue = null;
                        } else {
                            startEpochValue = cursor.getLong(startEpochIndex);
                        }
                        Instant _tmpStartEpoch = holder.converters.toInstant(startEpochValue);
                        String startZoneId;
                        if (cursor.isNull(startZoneIdIndex)) {
                            startZoneId = null;
                        } else {
                            startZoneId = cursor.getString(startZoneIdIndex);
                        }
                        ZoneId _tmpStartZoneId = holder.converters.parseZoneId(startZoneId);
                        RoomJiffyTime _tmpStart = new RoomJiffyTime(_tmpStartEpoch, _tmpStartZoneId);
                        RoomJiffyTime _tmpStop;
                        if (cursor.isNull(stopEpochIndex) && cursor.isNull(stopZoneIdIndex)) {
                            _tmpStop = null;
                        } else {
                            Long stopEpochValue;
                            if (cursor.isNull(stopEpochIndex)) {
                                stopEpochValue = null;
                            } else {
                                stopEpochValue = cursor.getLong(stopEpochIndex);
                            }
                            Instant _tmpStopEpoch = holder.converters.toInstant(stopEpochValue);
                            String stopZoneId;
                            if (cursor.isNull(stopZoneIdIndex)) {
                                stopZoneId = null;
                            } else {
                                stopZoneId = cursor.getString(stopZoneIdIndex);
                            }
                            ZoneId _tmpStopZoneId = holder.converters.parseZoneId(stopZoneId);
                            _tmpStop = new RoomJiffyTime(_tmpStopEpoch, _tmpStopZoneId);
                        }
                        RoomTimeEntry _item = new RoomTimeEntry(_tmpId, _tmpRowState, _tmpSynced, _tmpLastChanged, _tmpLastChangedMethod, _tmpStart, _tmpStop, _tmpOwnerId, _tmpLocked, _tmpNote);
                        collection.add(_item);
                    }
                    // Returns after all rows are mapped. Cleanup follows in finally.
                    return collection;
                } finally {
                    cursor.close();
                    // As for kinds 2 and 5, release() runs on each call(), so finalize() sends
                    // kind 10 to its default branch.
                    query.release();
                }
            }
            case 11: {
                DaoHolder holder = this.holder;
                RoomSQLiteQuery query = this.query;
                // This branch does no column lookup by name, so any projection works. Only its
                // first column is read.
                Cursor cursor = DBUtil.query(holder.database, query, false, null);
                try {
                    // The raw ArrayList holds String elements here but RoomTimeEntry elements for
                    // the entry kinds, so callers must cast according to kind.
                    ArrayList collection = new ArrayList(cursor.getCount());
                    // Each row yields one element. Duplicate values are kept, and the elements
                    // stay in cursor order.
                    while (cursor.moveToNext()) {
                        String value;
                        // Column 0 is read by position. A NULL value becomes a null element in the
                        // list rather than being skipped, so list size always equals the row
                        // count.
                        if (cursor.isNull(0)) {
                            value = null;
                        } else {
                            value = cursor.getString(0);
                        }
                        // The value is added as read, with no converter, unlike the entry loaders.
                        String _item = value;
                        collection.add(_item);
                    }
                    // Returns the strings after every row is read. With no rows, the list is
                    // empty.
                    return collection;
                } finally {
                    cursor.close();
                    // Kind 11 releases here, so finalize() does not release it again.
                    query.release();
                }
            }
            // Same as kind 11. call() routes every kind outside 0 to 11, including negative ones,
            // here. Because release() is called here, those kinds fall to the default branch of
            // finalize().
            default: {
                DaoHolder holder = this.holder;
                RoomSQLiteQuery query = this.query;
                // Same as kind 11. This branch is reached by any kind call() does not list, such
                // as 12 or -1.
                Cursor cursor = DBUtil.query(holder.database, query, false, null);
                try {
                    // The list is presized from the row count. An empty result gives an empty
                    // list.
                    ArrayList collection = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String value;
                        if (cursor.isNull(0)) {
                            value = null;
                        } else {
                            value = cursor.getString(0);
                        }
                        String _item = value;
                        collection.add(_item);
                    }
                    // Returns the first-column strings, including null elements for NULL values.
                    return collection;
                } finally {
                    cursor.close();
                    // Released in finally, so these kinds reach finalize()'s default branch
                    // without a second release().
                    query.release();
                }
            }
        }
    }

    /**
     * The raw Callable makes call() return Object, and this override declares no checked
     * exceptions. Failures from the cursor, column lookups or converters arrive as unchecked
     * exceptions from this call.
     */
    @Override
    public final Object call() {
        // Returns a RoomTimeEntry or null for kinds 1, 3, 6, 7, 8 and 9, and an ArrayList for
        // every other kind, so the caller casts according to kind. Each run opens a fresh cursor
        // and nothing is cached between runs. Kinds whose loader calls release() do so on every run.
        // loadRecord and loadAll switch on kind again, so this pairing decides both the result
        // shape and where release() is called.
        switch (kind) {
            case 0:
                return loadAll();
            case 1:
                return loadRecord();
            case 2:
                return loadAll();
            case 3:
                return loadRecord();
            case 4:
                return loadAll();
            case 5:
                return loadAll();
            case 6:
                return loadRecord();
            case 7:
                return loadRecord();
            case 8:
                return loadRecord();
            // Kind 9 is routed to loadRecord even though loadRecord has no case 9. It runs that
            // switch's default branch, which maps one entry.
            case 9:
                return loadRecord();
            case 10:
                return loadAll();
            case 11:
                return loadAll();
            // Any kind not listed here, for example 12, gets the string-list branch rather than an
            // error, so a mistyped kind shows up as a list of strings.
            default:
                return loadAll();
        }
    }

    // Kinds whose loaders do not release the query release it here.
    @Override
    public final void finalize() throws Throwable {
        // The kinds listed here, 0, 3, 4, 6, 7, 8 and 9, are exactly those whose loaders never
        // call query.release(), so each kind reaches release() from one place only. Moving a kind between the
        // two groups means changing both its loader and this list, or release() is called twice or not
        // at all. This runs only when the collector finalizes the task, so for these kinds release() may
        // happen long after the last call(), and Java gives no guarantee that finalization happens
        // before exit.
        switch (kind) {
            // Kind 0 loads through loadList, which never releases, so this is its only release()
            // call.
            case 0: {
                RoomSQLiteQuery query = this.query;
                // release() here runs on the thread that performs finalization, not on the thread
                // that ran call().
                query.release();
                return;
            }
            // Kind 3 matches loadSingle, which only closes its cursor, so its release() happens
            // here.
            case 3: {
                RoomSQLiteQuery query = this.query;
                query.release();
                return;
            }
            // Kind 4's list branch uses try-with-resources without release(), which is why it is
            // listed here.
            case 4: {
                RoomSQLiteQuery query = this.query;
                query.release();
                return;
            }
            // Kinds 6, 7 and 8 are listed one by one to match their inline branches in loadRecord,
            // none of which releases.
            case 6: {
                RoomSQLiteQuery query = this.query;
                query.release();
                return;
            }
            case 7: {
                RoomSQLiteQuery query = this.query;
                query.release();
                return;
            }
            case 8: {
                RoomSQLiteQuery query = this.query;
                query.release();
                return;
            }
            // Kind 9 is listed because loadRecord's default branch, which kind 9 runs, closes the
            // cursor without releasing.
            case 9: {
                RoomSQLiteQuery query = this.query;
                query.release();
                return;
            }
            // Every remaining kind already called release() inside its loader. Only the superclass
            // finalize is left to run.
            default:
                // Object.finalize does nothing, so the listed cases that return without calling
                // super skip no inherited cleanup.
                super.finalize();
        }
    }
}
