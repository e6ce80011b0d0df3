/*
 * Packs one database call into an object made of an opcode and two operands, which next later runs
 * against a connection. next switches on the opcode, casts first (usually a DAO) and second (the
 * argument), and either runs a hand-written SQL statement or hands the argument to an insertion
 * adapter or helper held by the DAO. Read branches map each result row into model objects and
 * return them, while write branches return the shared UnitValue.INSTANCE. Every statement prepared
 * here is closed in a finally block, so it is released even when binding or row mapping throws.
 * The operands must match the opcode's casts, or next fails with ClassCastException.
 */
package unnamed;

import app.model3.Destination;

import app.model3.PurchaseItem;

import app.model2.DayId;
import app.data.adjustment.AdjustmentStoreImpl;
import app.data.adjustment.DayStartDao;
import app.data.adjustment.SummaryCacheDao;
import app.data.adjustment.WorkTimeAdjustmentDao;
import app.jiffy.helpers.JiffyHelpers;
import app.model3.RoomTimeEntry;
import app.model3.SumCache;
import androidx.room.EntityInsertionAdapter;
import dao.DaoHolder;

import app.model3.AbsenceType;
import app.model3.Absence;
import app.model3.Preference;
import app.model3.WorkTimeAdjustment;

import com.sybemex.jiffy.data.entity.PreferenceName;

import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import androidx.room.RoomDatabase;

// Runs the database operation selected by opcode on the connection it is given.
public final class DatabaseOperation implements NextValueFunction {
    /**
     * Selects the branch of next: 0 to 12 each have their own case, and any other value runs the
     * default delete.
     */
    public final byte opcode;
    /**
     * Usually the DAO whose adapter, helper or SQL the branch uses; for opcode 11 it is the start
     * Instant instead.
     */
    public final Object first;
    /**
     * The branch's argument, such as an id, a day, an entity or a list; for opcode 11 it is the
     * end Instant.
     */
    public final Object second;

    /**
     * Builds opcode 11, the active time-entry range query, with start and end as the two operands.
     */
    public DatabaseOperation(DaoHolder holder, Instant start, Instant end) {
        this.opcode = 11;
        this.first = start;
        this.second = end;
    }

    /**
     * Operands are stored as given; nothing is checked until next casts them to the types its
     * opcode expects.
     */
    public DatabaseOperation(Object first, Object second, byte opcode) {
        this.opcode = opcode;
        this.first = first;
        this.second = second;
    }

    /**
     * Returns an AbsenceType or null for opcode 0, a list for opcodes 2 and 11, and
     * UnitValue.INSTANCE for every other opcode.
     */
    @Override
    public final Object next(Object connection) {
        UnitValue unit = UnitValue.INSTANCE;
        switch (this.opcode) {
            case 0: {
                ComponentHolder dao = (ComponentHolder) this.first;
                UUID id = (UUID) this.second;
                SqlConnection sqlConnection = (SqlConnection) connection;
                // Looks up one absence type by the text form of its UUID; only the first row is
                // read, and when no row matches the result is null.
                SqlStatement statement = sqlConnection.prepare("SELECT * FROM absence_types where id=?");
                AbsenceType absenceType;
                try {
                    TrackingHelper converters = dao.lock;
                    statement.bindText(id.toString(), 1);
                    int idIndex = StatementColumns.getColumnIndexOrThrow(statement, "id");
                    int textIndex = StatementColumns.getColumnIndexOrThrow(statement, "text");
                    if (statement.step()) {
                        UUID typeId = TrackingHelper.parseUuid(statement.getText(idIndex));
                        // The id column is parsed into a UUID, and only text may be null.
                        String text = statement.isNull(textIndex) ? null : statement.getText(textIndex);
                        absenceType = new AbsenceType(typeId, text);
                    } else {
                        absenceType = null;
                    }
                } finally {
                    statement.close();
                }
                return absenceType;
            }
            case 1: {
                ComponentHolder dao = (ComponentHolder) this.first;
                Collection collection = (Collection) this.second;
                SqlConnection sqlConnection = (SqlConnection) connection;
                // Unlike the adapter inserts below, the whole collection is written through
                // callbackHelper, which takes the connection explicitly.
                dao.callbackHelper.insertAll(sqlConnection, (Iterable) collection);
                return unit;
            }
            case 2: {
                AdjustmentStoreImpl dao = (AdjustmentStoreImpl) this.first;
                DayId date = (DayId) this.second;
                SqlConnection sqlConnection = (SqlConnection) connection;
                // Selects absences covering the day with both bounds inclusive: an absence with
                // startDayId 10 and endDayId 12 matches days 10, 11 and 12 but not 13.
                SqlStatement statement = sqlConnection.prepare("SELECT * FROM absences where startDayId <= ? and endDayId >= ?");
                ArrayList<Absence> absences;
                try {
                    JiffyHelpers converters = dao.converters;
                    long dayId = date.value;
                    // The same day value fills both placeholders, once for each bound.
                    statement.bindLong(1, dayId);
                    statement.bindLong(2, dayId);
                    int idIndex = StatementColumns.getColumnIndexOrThrow(statement, "id");
                    int startDayIdIndex = StatementColumns.getColumnIndexOrThrow(statement, "startDayId");
                    int endDayIdIndex = StatementColumns.getColumnIndexOrThrow(statement, "endDayId");
                    int timeZoneIndex = StatementColumns.getColumnIndexOrThrow(statement, "timeZone");
                    int scheduleIndex = StatementColumns.getColumnIndexOrThrow(statement, "schedule");
                    int typeIdIndex = StatementColumns.getColumnIndexOrThrow(statement, "typeId");
                    int durationIndex = StatementColumns.getColumnIndexOrThrow(statement, "duration");
                    int noteIndex = StatementColumns.getColumnIndexOrThrow(statement, "note");
                    absences = new ArrayList<>();
                    while (statement.step()) {
                        UUID id = TrackingHelper.parseUuid(statement.getText(idIndex));
                        // Day ids come back as long and are narrowed to int for DayId, and
                        // schedule is narrowed the same way.
                        int startDayId = (int) statement.getLong(startDayIdIndex);
                        DayId startDay = new DayId(startDayId);
                        int endDayId = (int) statement.getLong(endDayIdIndex);
                        DayId endDay = new DayId(endDayId);
                        String timeZone = statement.getText(timeZoneIndex);
                        int schedule = (int) statement.getLong(scheduleIndex);
                        UUID typeId = TrackingHelper.parseUuid(statement.getText(typeIdIndex));
                        long duration = statement.getLong(durationIndex);
                        // note is the only column of an absence read as nullable.
                        String note = statement.isNull(noteIndex) ? null : statement.getText(noteIndex);
                        absences.add(new Absence(id, startDay, endDay, timeZone, schedule, typeId, duration, note));
                    }
                } finally {
                    statement.close();
                }
                return absences;
            }
            case 3: {
                DayStartDao dao = (DayStartDao) this.first;
                List list = (List) this.second;
                SqlConnection sqlConnection = (SqlConnection) connection;
                dao.insertOrReplaceAdapter.insert((Iterable) list);
                return unit;
            }
            case 4: {
                DayStartDao dao = (DayStartDao) this.first;
                DayId date = (DayId) this.second;
                SqlConnection sqlConnection = (SqlConnection) connection;
                // Deletes day_start rows strictly before the given day, so the day itself
                // survives: day 100 removes rows for day 99 and earlier.
                SqlStatement statement = sqlConnection.prepare("DELETE FROM day_start where dayId < ?");
                try {
                    JiffyHelpers converters = dao.converter;
                    statement.bindLong(1, date.value);
                    statement.step();
                } finally {
                    statement.close();
                }
                return unit;
            }
            case 5: {
                WorkTimeAdjustmentDao dao = (WorkTimeAdjustmentDao) this.first;
                WorkTimeAdjustment adjustment = (WorkTimeAdjustment) this.second;
                SqlConnection sqlConnection = (SqlConnection) connection;
                // Inserts with REPLACE, so an existing adjustment row does not make this fail as
                // a duplicate.
                dao.insertOrReplaceAdapter.insert(adjustment);
                return unit;
            }
            case 6: {
                PreferencesDao dao = (PreferencesDao) this.first;
                ArrayList list = (ArrayList) this.second;
                SqlConnection sqlConnection = (SqlConnection) connection;
                dao.insertAdapter.insert((Iterable) list);
                return unit;
            }
            case 7: {
                PreferencesDao dao = (PreferencesDao) this.first;
                Preference preference = (Preference) this.second;
                SqlConnection sqlConnection = (SqlConnection) connection;
                dao.insertAdapter.insert(preference);
                return unit;
            }
            case 8: {
                PreferencesDao dao = (PreferencesDao) this.first;
                PreferenceName name = (PreferenceName) this.second;
                SqlConnection sqlConnection = (SqlConnection) connection;
                // Renames the preference row stored under the literal name
                // StartOfDayNotificationOffset to the given name's string; when no row has that
                // name, nothing changes.
                SqlStatement statement = sqlConnection.prepare("UPDATE preferences set name = ? where name = ?");
                try {
                    RoomDatabase converters = dao.database;
                    statement.bindText(name.toString(), 1);
                    statement.bindText("StartOfDayNotificationOffset", 2);
                    statement.step();
                } finally {
                    statement.close();
                }
                return unit;
            }
            case 9: {
                SkuMerger dao = (SkuMerger) this.first;
                PurchaseItem purchase = (PurchaseItem) this.second;
                SqlConnection sqlConnection = (SqlConnection) connection;
                // The purchase and the connection are passed together to the transactionRunner's
                // upsert.
                dao.transactionRunner.upsert(sqlConnection, purchase);
                return unit;
            }
            case 10: {
                DaoHolder dao = (DaoHolder) this.first;
                RoomTimeEntry entry = (RoomTimeEntry) this.second;
                SqlConnection sqlConnection = (SqlConnection) connection;
                dao.insertAbortAdapter.insert(entry);
                return unit;
            }
            case 11: {
                Instant start = (Instant) this.first;
                Instant end = (Instant) this.second;
                SqlConnection sqlConnection = (SqlConnection) connection;
                // Returns active entries that started at or before start and are still running
                // (stopEpoch null or negative) or stop after end. With start 1000 and end 2000, an
                // entry with startEpoch 900 and stopEpoch 2500 matches, but one stopping at 1500
                // does not.
                SqlStatement statement = sqlConnection.prepare("Select * from time_entry where rowState = 'active' and startEpoch <= ? and (stopEpoch is null OR stopEpoch < 0 OR stopEpoch > ?)");
                ArrayList<TimeEntry> entries;
                try {
                    // A null conversion binds NULL, and an SQL comparison with NULL is never true,
                    // so a null start matches no row and a null end leaves only running or
                    // negative-stop entries.
                    Long startEpoch = TrackingHelper.toEpochMillis(start);
                    if (startEpoch == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindLong(1, startEpoch);
                    }
                    Long endEpoch = TrackingHelper.toEpochMillis(end);
                    if (endEpoch == null) {
                        statement.bindNull(2);
                    } else {
                        statement.bindLong(2, endEpoch);
                    }
                    int idIndex = StatementColumns.getColumnIndexOrThrow(statement, "id");
                    int rowStateIndex = StatementColumns.getColumnIndexOrThrow(statement, "rowState");
                    int syncedIndex = StatementColumns.getColumnIndexOrThrow(statement, "synced");
                    int lastChangedIndex = StatementColumns.getColumnIndexOrThrow(statement, "lastChanged");
                    int lastChangedMethodIndex = StatementColumns.getColumnIndexOrThrow(statement, "lastChangedMethod");
                    int ownerIdIndex = StatementColumns.getColumnIndexOrThrow(statement, "ownerId");
                    int lockedIndex = StatementColumns.getColumnIndexOrThrow(statement, "locked");
                    int noteIndex = StatementColumns.getColumnIndexOrThrow(statement, "note");
                    int startEpochIndex = StatementColumns.getColumnIndexOrThrow(statement, "startEpoch");
                    int startZoneIdIndex = StatementColumns.getColumnIndexOrThrow(statement, "startZoneId");
                    int stopEpochIndex = StatementColumns.getColumnIndexOrThrow(statement, "stopEpoch");
                    int stopZoneIdIndex = StatementColumns.getColumnIndexOrThrow(statement, "stopZoneId");
                    entries = new ArrayList<>();
                    while (statement.step()) {
                        UUID id = TrackingHelper.parseUuid(statement.getText(idIndex));
                        // The rowState text is turned into an int flag, and synced and locked are
                        // true for any nonzero stored value.
                        int rowState = TrackingHelper.stateFlag(statement.isNull(rowStateIndex) ? null : statement.getText(rowStateIndex));
                        boolean synced = (int) statement.getLong(syncedIndex) != 0;
                        Instant lastChanged = TrackingHelper.toInstant(statement.isNull(lastChangedIndex) ? null : Long.valueOf(statement.getLong(lastChangedIndex)));
                        // lastChanged, startEpoch and startZoneId are required; a NULL in any of
                        // them aborts the whole read with IllegalStateException.
                        if (lastChanged == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
                        }
                        Destination lastChangedMethod = TrackingHelper.fromName(statement.isNull(lastChangedMethodIndex) ? null : statement.getText(lastChangedMethodIndex));
                        UUID ownerId = TrackingHelper.parseUuid(statement.getText(ownerIdIndex));
                        boolean locked = (int) statement.getLong(lockedIndex) != 0;
                        String note = statement.isNull(noteIndex) ? null : statement.getText(noteIndex);
                        Instant startInstant = TrackingHelper.toInstant(statement.isNull(startEpochIndex) ? null : Long.valueOf(statement.getLong(startEpochIndex)));
                        if (startInstant == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
                        }
                        ZoneId startZone = TrackingHelper.parseZone(statement.isNull(startZoneIdIndex) ? null : statement.getText(startZoneIdIndex));
                        if (startZone == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.ZoneId', but it was NULL.");
                        }
                        ZonedTimestamp startPoint = new ZonedTimestamp(startInstant, startZone);
                        ZonedTimestamp stopPoint;
                        // Both stop columns NULL means a running entry with no stop point; if only
                        // one of them is NULL, the checks below throw instead.
                        if (statement.isNull(stopEpochIndex) && statement.isNull(stopZoneIdIndex)) {
                            stopPoint = null;
                        } else {
                            Instant stopInstant = TrackingHelper.toInstant(statement.isNull(stopEpochIndex) ? null : Long.valueOf(statement.getLong(stopEpochIndex)));
                            if (stopInstant == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
                            }
                            ZoneId stopZone = TrackingHelper.parseZone(statement.isNull(stopZoneIdIndex) ? null : statement.getText(stopZoneIdIndex));
                            if (stopZone == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.time.ZoneId', but it was NULL.");
                            }
                            stopPoint = new ZonedTimestamp(stopInstant, stopZone);
                        }
                        entries.add(new TimeEntry(id, rowState, synced, lastChanged, lastChangedMethod, startPoint, stopPoint, ownerId, locked, note));
                    }
                } finally {
                    statement.close();
                }
                return entries;
            }
            case 12: {
                SummaryCacheDao database = (SummaryCacheDao) this.first;
                SumCache sumEntry = (SumCache) this.second;
                SqlConnection sqlConnection = (SqlConnection) connection;
                ((EntityInsertionAdapter) database.cacheWriter).insert(sumEntry);
                return unit;
            }
            default: {
                // Any unlisted opcode deletes the given day's work_time_adjustment rows whose
                // schedule is 1; rows with other schedule values for that day stay.
                WorkTimeAdjustmentDao dao = (WorkTimeAdjustmentDao) this.first;
                DayId date = (DayId) this.second;
                SqlConnection sqlConnection = (SqlConnection) connection;
                SqlStatement statement = sqlConnection.prepare("DELETE FROM work_time_adjustment WHERE dayId=? and schedule=?");
                try {
                    JiffyHelpers converters = dao.converters;
                    statement.bindLong(1, date.value);
                    statement.bindLong(2, 1L);
                    statement.step();
                } finally {
                    statement.close();
                }
                return unit;
            }
        }
    }
}
