/*
 * Insertion adapter for the time_entry table. Room calls createQuery to build the INSERT
 * statement, then calls bind for each entity to fill its twelve placeholders from a RoomTimeEntry.
 * kind picks the conflict clause, and daos supplies the converters that turn UUIDs, instants and
 * zone ids into column values. Nullable values become SQL NULL.
 */
package app.data.adjustment;

import app.jiffy.helpers.JiffyHelpers;
import app.model3.RoomJiffyTime;
import app.model3.RoomTimeEntry;
import dao.DaoHolder;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TimeEntryInsertAdapter extends EntityInsertionAdapter {
    // 0 inserts with ABORT on conflict, any other value with REPLACE.
    public final int kind;
    public final DaoHolder daos;

    /**
     * kind is fixed at construction, so one adapter instance always produces the same SQL text.
     */
    public TimeEntryInsertAdapter(DaoHolder holder, RoomDatabase __db, int kind) {
        super(__db);
        this.kind = kind;
        this.daos = holder;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 0: {
                // The column order here fixes the placeholder indexes 1 to 12 used in bindEntity.
                // Reordering the columns means updating both branches there.
                return "INSERT OR ABORT INTO `time_entry` (`id`,`rowState`,`synced`,`lastChanged`,`lastChangedMethod`,`ownerId`,`locked`,`note`,`startEpoch`,`startZoneId`,`stopEpoch`,`stopZoneId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }
            default: {
                // With REPLACE, SQLite deletes a row that conflicts on a unique or primary key and
                // inserts the new one, whereas ABORT fails the statement.
                return "INSERT OR REPLACE INTO `time_entry` (`id`,`rowState`,`synced`,`lastChanged`,`lastChangedMethod`,`ownerId`,`locked`,`note`,`startEpoch`,`startZoneId`,`stopEpoch`,`stopZoneId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object value) {
        // Both kinds bind the same way; only the SQL text from createQuery() differs. A value that is not a
        // RoomTimeEntry fails the cast with ClassCastException.
        switch (kind) {
            case 0: {
                bindEntity(stmt, (RoomTimeEntry) value); break;
            }
            default: {
                bindEntity(stmt, (RoomTimeEntry) value); break;
            }
        }
    }

    public final void bindEntity(SupportSQLiteStatement stmt, RoomTimeEntry entity) {
        switch (kind) {
            case 0: {
                // id and ownerId have no null branch and always go through formatUuid.
                stmt.bindString(1, this.daos.converters.formatUuid(entity.id));
                // rowState is stored as the name string returned by JiffyHelpers.rowStateName.
                stmt.bindString(2, JiffyHelpers.rowStateName(entity.rowState));
                // Booleans are stored as integers: synced true binds 1, and false binds 0.
                final int _tmp = entity.synced ? 1 : 0;
                stmt.bindLong(3, _tmp);
                // fromInstant returns a Long; when it is null, column 4 gets SQL NULL rather than
                // a number.
                final Long _tmp_1 = this.daos.converters.fromInstant(entity.lastChanged);
                if (_tmp_1 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, _tmp_1);
                }
                // The enum constant's name is stored, so lastChangedMethod must be non-null or
                // name() throws NullPointerException.
                final String _tmp_2 = entity.lastChangedMethod.name();
                if (_tmp_2 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp_2);
                }
                stmt.bindString(6, this.daos.converters.formatUuid(entity.ownerId));
                final int _tmp_3 = entity.locked ? 1 : 0;
                stmt.bindLong(7, _tmp_3);
                // note is the only field bound directly without a converter; a null note stores
                // NULL.
                if (entity.note == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, entity.note);
                }
                // A missing startTime sets both startEpoch and startZoneId to NULL. A present one
                // converts its instant and its zone separately, so either column can still be NULL
                // on its own.
                RoomJiffyTime _tmp_4;
                _tmp_4 = entity.startTime;
                if (_tmp_4 != null) {
                    final Long _tmp_5 = this.daos.converters.fromInstant(_tmp_4.instant);
                    if (_tmp_5 == null) {
                        stmt.bindNull(9);
                    } else {
                        stmt.bindLong(9, _tmp_5);
                    }
                    final String _tmp_6 = this.daos.converters.formatZoneId(_tmp_4.zoneId);
                    if (_tmp_6 == null) {
                        stmt.bindNull(10);
                    } else {
                        stmt.bindString(10, _tmp_6);
                    }
                } else {
                    stmt.bindNull(9);
                    stmt.bindNull(10);
                }
                // The stop columns 11 and 12 follow the same pattern: an entry with no stopTime
                // stores NULL in both.
                RoomJiffyTime _tmp_7;
                _tmp_7 = entity.stopTime;
                if (_tmp_7 != null) {
                    final Long _tmp_8 = this.daos.converters.fromInstant(_tmp_7.instant);
                    if (_tmp_8 == null) {
                        stmt.bindNull(11);
                    } else {
                        stmt.bindLong(11, _tmp_8);
                    }
                    final String _tmp_9 = this.daos.converters.formatZoneId(_tmp_7.zoneId);
                    if (_tmp_9 == null) {
                        stmt.bindNull(12);
                    } else {
                        stmt.bindString(12, _tmp_9);
                    }
                } else {
                    stmt.bindNull(11);
                    stmt.bindNull(12);
                }
                return;
            }
            // Line for line the same as case 0. Keep the two branches identical, because the only
            // intended difference is the conflict clause in createQuery().
            default: {
                stmt.bindString(1, this.daos.converters.formatUuid(entity.id));
                stmt.bindString(2, JiffyHelpers.rowStateName(entity.rowState));
                final int _tmp = entity.synced ? 1 : 0;
                stmt.bindLong(3, _tmp);
                final Long _tmp_1 = this.daos.converters.fromInstant(entity.lastChanged);
                if (_tmp_1 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, _tmp_1);
                }
                final String _tmp_2 = entity.lastChangedMethod.name();
                if (_tmp_2 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp_2);
                }
                stmt.bindString(6, this.daos.converters.formatUuid(entity.ownerId));
                final int _tmp_3 = entity.locked ? 1 : 0;
                stmt.bindLong(7, _tmp_3);
                if (entity.note == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, entity.note);
                }
                RoomJiffyTime _tmp_4;
                _tmp_4 = entity.startTime;
                if (_tmp_4 != null) {
                    final Long _tmp_5 = this.daos.converters.fromInstant(_tmp_4.instant);
                    if (_tmp_5 == null) {
                        stmt.bindNull(9);
                    } else {
                        stmt.bindLong(9, _tmp_5);
                    }
                    final String _tmp_6 = this.daos.converters.formatZoneId(_tmp_4.zoneId);
                    if (_tmp_6 == null) {
                        stmt.bindNull(10);
                    } else {
                        stmt.bindString(10, _tmp_6);
                    }
                } else {
                    stmt.bindNull(9);
                    stmt.bindNull(10);
                }
                RoomJiffyTime _tmp_7;
                _tmp_7 = entity.stopTime;
                if (_tmp_7 != null) {
                    final Long _tmp_8 = this.daos.converters.fromInstant(_tmp_7.instant);
                    if (_tmp_8 == null) {
                        stmt.bindNull(11);
                    } else {
                        stmt.bindLong(11, _tmp_8);
                    }
                    final String _tmp_9 = this.daos.converters.formatZoneId(_tmp_7.zoneId);
                    if (_tmp_9 == null) {
                        stmt.bindNull(12);
                    } else {
                        stmt.bindString(12, _tmp_9);
                    }
                } else {
                    stmt.bindNull(11);
                    stmt.bindNull(12);
                }
                // Every path above binds all twelve placeholders. When Room reuses this statement
                // for the next entity in a collection, no value from the previous entity is left
                // behind.
                return;
            }
        }
    }
}
