package app.data.adjustment;

import app.compat.EnumNames;
import app.jiffy.helpers.JiffyHelpers;
import app.model3.RoomJiffyTime;
import app.model3.RoomTimeEntry;
import dao.DaoHolder;
import q2.f0_2;
import q2.k_2;
import u2.h_2;

/**
 * Writes one RoomTimeEntry into the twelve placeholders of the time_entry insert. The SQL column
 * list and the bind positions in bindEntity must stay in step.
 */
public final class TimeEntryInsertAdapter extends k_2 {
    // 0 inserts with ABORT on conflict, any other value with REPLACE.
    public final int kind;
    public final DaoHolder daos;

    public TimeEntryInsertAdapter(DaoHolder holder, f0_2 __db, int kind) {
        super(__db, 1);
        this.kind = kind;
        this.daos = holder;
    }

    @Override
    public final String n() {
        // Both statements name the same twelve columns in the same order. A new column has to go
        // into both strings and into both branches of bindEntity.
        switch (kind) {
            case 0: {
                return "INSERT OR ABORT INTO `time_entry` (`id`,`rowState`,`synced`,`lastChanged`,`lastChangedMethod`,`ownerId`,`locked`,`note`,`startEpoch`,`startZoneId`,`stopEpoch`,`stopZoneId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }
            default: {
                return "INSERT OR REPLACE INTO `time_entry` (`id`,`rowState`,`synced`,`lastChanged`,`lastChangedMethod`,`ownerId`,`locked`,`note`,`startEpoch`,`startZoneId`,`stopEpoch`,`stopZoneId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        }
    }

    @Override
    public final void u(h_2 stmt, Object value) {
        // Both kinds bind the same way; only the SQL text from n() differs. A value that is not a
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

    /**
     * Positions are 1-based and follow the column list: 1 id, 2 rowState, 3 synced, 4 lastChanged,
     * 5 lastChangedMethod, 6 ownerId, 7 locked, 8 note, 9 startEpoch, 10 startZoneId, 11
     * stopEpoch, 12 stopZoneId. Every path touches all twelve positions, so no placeholder is left
     * out for any row.
     */
    public final void bindEntity(h_2 stmt, RoomTimeEntry entity) {
        switch (kind) {
            case 0: {
                // id and ownerId have no null branch and always go through formatUuid. Text calls
                // take the value first and the position second, the reverse of the numeric calls.
                stmt.K(((JiffyHelpers) this.daos.jiffyHelpers).formatUuid(entity.id), 1);
                stmt.K(EnumNames.rowStateName(entity.rowState), 2);
                // Booleans are written as numbers: true becomes 1, false becomes 0.
                final int _tmp = entity.synced ? 1 : 0;
                stmt.t(3, _tmp);
                final Long _tmp_1 = ((JiffyHelpers) this.daos.jiffyHelpers).fromInstant(entity.lastChanged);
                if (_tmp_1 == null) {
                    stmt.J(4);
                } else {
                    stmt.t(4, _tmp_1);
                }
                // The method is stored by its enum constant name, so renaming a constant changes
                // the text written for new rows.
                final String _tmp_2 = entity.lastChangedMethod.name();
                if (_tmp_2 == null) {
                    stmt.J(5);
                } else {
                    stmt.K(_tmp_2, 5);
                }
                stmt.K(((JiffyHelpers) this.daos.jiffyHelpers).formatUuid(entity.ownerId), 6);
                final int _tmp_3 = entity.locked ? 1 : 0;
                stmt.t(7, _tmp_3);
                if (entity.note == null) {
                    stmt.J(8);
                } else {
                    stmt.K(entity.note, 8);
                }
                // With no startTime, positions 9 and 10 are both filled on the no-value path
                // together. With a startTime, the instant and the zone are checked separately, so
                // one can be present without the other.
                RoomJiffyTime _tmp_4;
                _tmp_4 = entity.startTime;
                if (_tmp_4 != null) {
                    final Long _tmp_5 = ((JiffyHelpers) this.daos.jiffyHelpers).fromInstant(_tmp_4.instant);
                    if (_tmp_5 == null) {
                        stmt.J(9);
                    } else {
                        stmt.t(9, _tmp_5);
                    }
                    final String _tmp_6 = ((JiffyHelpers) this.daos.jiffyHelpers).formatZoneId(_tmp_4.zoneId);
                    if (_tmp_6 == null) {
                        stmt.J(10);
                    } else {
                        stmt.K(_tmp_6, 10);
                    }
                } else {
                    stmt.J(9);
                    stmt.J(10);
                }
                // Same handling as the start block, using positions 11 and 12 for the stop time.
                RoomJiffyTime _tmp_7;
                _tmp_7 = entity.stopTime;
                if (_tmp_7 != null) {
                    final Long _tmp_8 = ((JiffyHelpers) this.daos.jiffyHelpers).fromInstant(_tmp_7.instant);
                    if (_tmp_8 == null) {
                        stmt.J(11);
                    } else {
                        stmt.t(11, _tmp_8);
                    }
                    final String _tmp_9 = ((JiffyHelpers) this.daos.jiffyHelpers).formatZoneId(_tmp_7.zoneId);
                    if (_tmp_9 == null) {
                        stmt.J(12);
                    } else {
                        stmt.K(_tmp_9, 12);
                    }
                } else {
                    stmt.J(11);
                    stmt.J(12);
                }
                return;
            }
            // Line for line the same as case 0. Keep the two branches identical, because the only
            // intended difference is the conflict clause in n().
            default: {
                stmt.K(((JiffyHelpers) this.daos.jiffyHelpers).formatUuid(entity.id), 1);
                stmt.K(EnumNames.rowStateName(entity.rowState), 2);
                final int _tmp = entity.synced ? 1 : 0;
                stmt.t(3, _tmp);
                final Long _tmp_1 = ((JiffyHelpers) this.daos.jiffyHelpers).fromInstant(entity.lastChanged);
                if (_tmp_1 == null) {
                    stmt.J(4);
                } else {
                    stmt.t(4, _tmp_1);
                }
                final String _tmp_2 = entity.lastChangedMethod.name();
                if (_tmp_2 == null) {
                    stmt.J(5);
                } else {
                    stmt.K(_tmp_2, 5);
                }
                stmt.K(((JiffyHelpers) this.daos.jiffyHelpers).formatUuid(entity.ownerId), 6);
                final int _tmp_3 = entity.locked ? 1 : 0;
                stmt.t(7, _tmp_3);
                if (entity.note == null) {
                    stmt.J(8);
                } else {
                    stmt.K(entity.note, 8);
                }
                RoomJiffyTime _tmp_4;
                _tmp_4 = entity.startTime;
                if (_tmp_4 != null) {
                    final Long _tmp_5 = ((JiffyHelpers) this.daos.jiffyHelpers).fromInstant(_tmp_4.instant);
                    if (_tmp_5 == null) {
                        stmt.J(9);
                    } else {
                        stmt.t(9, _tmp_5);
                    }
                    final String _tmp_6 = ((JiffyHelpers) this.daos.jiffyHelpers).formatZoneId(_tmp_4.zoneId);
                    if (_tmp_6 == null) {
                        stmt.J(10);
                    } else {
                        stmt.K(_tmp_6, 10);
                    }
                } else {
                    stmt.J(9);
                    stmt.J(10);
                }
                RoomJiffyTime _tmp_7;
                _tmp_7 = entity.stopTime;
                if (_tmp_7 != null) {
                    final Long _tmp_8 = ((JiffyHelpers) this.daos.jiffyHelpers).fromInstant(_tmp_7.instant);
                    if (_tmp_8 == null) {
                        stmt.J(11);
                    } else {
                        stmt.t(11, _tmp_8);
                    }
                    final String _tmp_9 = ((JiffyHelpers) this.daos.jiffyHelpers).formatZoneId(_tmp_7.zoneId);
                    if (_tmp_9 == null) {
                        stmt.J(12);
                    } else {
                        stmt.K(_tmp_9, 12);
                    }
                } else {
                    stmt.J(11);
                    stmt.J(12);
                }
                return;
            }
        }
    }
}
