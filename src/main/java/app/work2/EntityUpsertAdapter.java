/*
 * Updates absences or absence types, reusing CacheWriter.bindRow for the SET columns and then
 * binding the id once more for the WHERE clause. Any kind other than 2 updates absence types.
 */
package app.work2;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.jiffy.helpers.JiffyHelpers;
import app.model3.Absence;
import app.model3.AbsenceType;

/**
 * Updates one row by its id; kind 1 updates an absence type, 2 an absence.
 */
public final class EntityUpsertAdapter extends EntityDeletionOrUpdateAdapter {
    public final int kind;
    public final Object dao;

    public EntityUpsertAdapter(Object dao, RoomDatabase database, int kind) {
        super(database);
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        if (kind == 2) {
            return "UPDATE OR ABORT `absences` SET `id` = ?,`startDayId` = ?,`endDayId` = ?,`timeZone` = ?,`schedule` = ?,`typeId` = ?,`duration` = ?,`note` = ? WHERE `id` = ?";
        }
        return "UPDATE OR ABORT `absence_types` SET `id` = ?,`text` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        if (kind == 2) {
            Absence absence = (Absence) entity;
            CacheWriter.bindRow(8, statement, absence);
            // bindRow(8) fills the eight SET placeholders. The ninth is the WHERE id, the same
            // value as the first, so the row keeps its key.
            statement.bindString(9, JiffyHelpers.formatUuid(absence.id));
            return;
        }
        AbsenceType type = (AbsenceType) entity;
        CacheWriter.bindRow(7, statement, type);
        // An absence type has two SET values, so the WHERE id goes at index 3.
        statement.bindString(3, JiffyHelpers.formatUuid(type.id));
    }
}
