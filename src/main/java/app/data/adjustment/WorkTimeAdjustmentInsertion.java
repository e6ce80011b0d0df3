package app.data.adjustment;

import app.jiffy.helpers.JiffyHelpers;
import app.model3.WorkTimeAdjustment;
import persistence.Database;
import persistence.InsertionAdapter;
import sqlite.SqlStatement;

/**
 * Binds a WorkTimeAdjustment to the five placeholders of the insert. The mode changes only the
 * conflict clause, so both binding branches must stay identical.
 */
public final class WorkTimeAdjustmentInsertion extends InsertionAdapter {
    // 0: insert or replace, otherwise insert or abort
    public final int mode;
    public final WorkTimeAdjustmentDao dao;

    /**
     * Indexes 1 to 5 follow the column list in createQuery: dayId, schedule, newExpectedWorkTime,
     * note, lastChanged. Reordering either side puts values in the wrong columns.
     */
    public final void bindAdjustment(SqlStatement statement, WorkTimeAdjustment entity) {
        switch (mode) {
            case 0:
                {
                    statement.bindLong(1, JiffyHelpers.dayIdValue(entity.dayId));
                    statement.bindLong(2, entity.schedule);
                    statement.bindLong(3, entity.newExpectedWorkTime);
                    String note = entity.note;
                    // A null note is bound as SQL NULL, so every placeholder always gets a value.
                    if (note == null) {
                        statement.bindNull(4);
                    } else {
                        // bindText takes the text first and the index second, which is the reverse
                        // of bindLong.
                        statement.bindText(note, 4);
                    }
                    statement.bindLong(5, entity.lastChanged);
                    return;
                }
            default:
                {
                    statement.bindLong(1, JiffyHelpers.dayIdValue(entity.dayId));
                    statement.bindLong(2, entity.schedule);
                    statement.bindLong(3, entity.newExpectedWorkTime);
                    String note = entity.note;
                    if (note == null) {
                        statement.bindNull(4);
                    } else {
                        statement.bindText(note, 4);
                    }
                    statement.bindLong(5, entity.lastChanged);
                    return;
                }
        }
    };

    @Override
    public final void bind(SqlStatement statement, Object entity) {
        switch (mode) {
            case 0:
                bindAdjustment(statement, (WorkTimeAdjustment) entity);
                return;
            default:
                bindAdjustment(statement, (WorkTimeAdjustment) entity);
                return;
        }
    }

    @Override
    public final String createQuery() {
        switch (mode) {
            case 0:
                return "INSERT OR REPLACE INTO `work_time_adjustment` (`dayId`,`schedule`,`newExpectedWorkTime`,`note`,`lastChanged`) VALUES (?,?,?,?,?)";
            default:
                return "INSERT OR ABORT INTO `work_time_adjustment` (`dayId`,`schedule`,`newExpectedWorkTime`,`note`,`lastChanged`) VALUES (?,?,?,?,?)";
        }
    };

    public WorkTimeAdjustmentInsertion(WorkTimeAdjustmentDao dao, Database database, int mode) {
        super(database, 1);
        this.mode = mode;
        this.dao = dao;
    }
    }
