/*
 * Writes WorkTimeAdjustment objects into work_time_adjustment as a Room EntityInsertionAdapter.
 * createQuery returns INSERT OR REPLACE or INSERT OR ABORT depending on mode, and bind fills the
 * five placeholders. The binding is the same in both modes, so mode only decides how a conflicting
 * row is handled.
 */
package app.data.adjustment;

import app.jiffy.helpers.JiffyHelpers;
import app.model3.WorkTimeAdjustment;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class WorkTimeAdjustmentInsertion extends EntityInsertionAdapter {
    // 0: insert or replace, otherwise insert or abort
    public final int mode;
    public final WorkTimeAdjustmentDao dao;

    /**
     * The slots follow the column list in createQuery: dayId through dayIdValue, then schedule,
     * newExpectedWorkTime, note and lastChanged. A column added to one must be added to the other
     * at the same position.
     */
    public final void bindAdjustment(SupportSQLiteStatement statement, WorkTimeAdjustment entity) {
        switch (mode) {
            case 0:
                {
                    statement.bindLong(1, JiffyHelpers.dayIdValue(entity.dayId));
                    statement.bindLong(2, entity.schedule);
                    statement.bindLong(3, entity.newExpectedWorkTime);
                    // A null note is written as SQL NULL, which WorkTimeAdjustmentDao.create reads
                    // back as null.
                    String note = entity.note;
                    if (note == null) {
                        statement.bindNull(4);
                    } else {
                        statement.bindString(4, note);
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
                        statement.bindString(4, note);
                    }
                    statement.bindLong(5, entity.lastChanged);
                    return;
                }
        }
    };

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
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

    public WorkTimeAdjustmentInsertion(WorkTimeAdjustmentDao dao, RoomDatabase database, int mode) {
        super(database);
        this.mode = mode;
        this.dao = dao;
    }
    }
