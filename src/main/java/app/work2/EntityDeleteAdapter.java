/*
 * Builds and binds the DELETE statements that Room runs, one table for each instance. Absences and
 * absence types are matched by their formatted UUID id. Balance and work time adjustments are
 * matched by day id and schedule together. delete hands the entity to the Room base class's
 * handle, which binds and runs the statement.
 */
package app.work2;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.jiffy.helpers.JiffyHelpers;
import app.model3.Absence;
import app.model3.AbsenceType;
import app.model3.BalanceAdjustment;
import app.model3.WorkTimeAdjustment;

/**
 * Deletes one row by its key; kind picks the table: 1 absence types, 2 absences, 3 balance
 * adjustments and 5 work time adjustments.
 */
public final class EntityDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public final int kind;
    public final Object dao;

    public EntityDeleteAdapter(Object dao, RoomDatabase database, int kind) {
        super(database);
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        // The default covers 5 and every kind not listed.
        switch (kind) {
            case 1:
                return "DELETE FROM `absence_types` WHERE `id` = ?";
            case 2:
                return "DELETE FROM `absences` WHERE `id` = ?";
            case 3:
                return "DELETE FROM `balance_adjustment` WHERE `dayId` = ? AND `schedule` = ?";
            default:
                return "DELETE FROM `work_time_adjustment` WHERE `dayId` = ? AND `schedule` = ?";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        switch (kind) {
            case 1:
                statement.bindString(1, JiffyHelpers.formatUuid(((AbsenceType) entity).id));
                return;
            case 2:
                statement.bindString(1, JiffyHelpers.formatUuid(((Absence) entity).id));
                return;
            case 3:
                // Day id is bound first and schedule second, as in the WHERE clause. Only the row
                // with both values matching is removed.
                statement.bindLong(1, JiffyHelpers.dayIdValue(((BalanceAdjustment) entity).dayId));
                statement.bindLong(2, ((BalanceAdjustment) entity).schedule);
                return;
            default:
                statement.bindLong(1, JiffyHelpers.dayIdValue(((WorkTimeAdjustment) entity).dayId));
                statement.bindLong(2, ((WorkTimeAdjustment) entity).schedule);
        }
    }

    /**
     * Returns the count of rows removed, which is 0 when no row has the key.
     */
    public final int delete(Object entity) {
        return handle(entity);
    }
}
