/*
 * Writes BalanceAdjustment objects into balance_adjustment as a Room EntityInsertionAdapter.
 * createQuery picks INSERT OR REPLACE or INSERT OR ABORT from mode, and bind fills the six
 * placeholders from the entity. Both modes bind the same way, so mode only changes what happens
 * when a row conflicts.
 */
package app.data.adjustment;

import app.jiffy.helpers.JiffyHelpers;
import app.model3.BalanceAdjustment;
import com.sybemex.jiffy.data.AdjustmentType;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class BalanceAdjustmentInsertion extends EntityInsertionAdapter {
    // 0: insert or replace, otherwise insert or abort
    public final int mode;
    public final BalanceAdjustmentDao dao;

    /**
     * The slot order matches the column list in createQuery: dayId through dayIdValue, then
     * schedule, value, type as text, note and lastChanged. Changing the order in one place but not
     * the other would put values in the wrong columns.
     */
    public final void bindAdjustment(SupportSQLiteStatement statement, BalanceAdjustment entity) {
        switch (mode) {
            case 0:
                {
                    statement.bindLong(1, JiffyHelpers.dayIdValue(entity.dayId));
                    statement.bindLong(2, entity.schedule);
                    statement.bindLong(3, entity.value);
                    AdjustmentType adjustment = entity.type;
                    // type is stored as its toString text, which BalanceAdjustmentDao turns back
                    // into an AdjustmentType with valueOf.
                    String typeNative = adjustment.toString();
                    if (typeNative == null) {
                        statement.bindNull(4);
                    } else {
                        statement.bindString(4, typeNative);
                    }
                    // A null note becomes SQL NULL, which the DAO reads back as a null note.
                    String note = entity.note;
                    if (note == null) {
                        statement.bindNull(5);
                    } else {
                        statement.bindString(5, note);
                    }
                    statement.bindLong(6, entity.lastChanged);
                    return;
                }
            default:
                {
                    statement.bindLong(1, JiffyHelpers.dayIdValue(entity.dayId));
                    statement.bindLong(2, entity.schedule);
                    statement.bindLong(3, entity.value);
                    AdjustmentType adjustment = entity.type;
                    String typeNative = adjustment.toString();
                    if (typeNative == null) {
                        statement.bindNull(4);
                    } else {
                        statement.bindString(4, typeNative);
                    }
                    String note = entity.note;
                    if (note == null) {
                        statement.bindNull(5);
                    } else {
                        statement.bindString(5, note);
                    }
                    statement.bindLong(6, entity.lastChanged);
                    return;
                }
        }
    };

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        switch (mode) {
            case 0:
                bindAdjustment(statement, (BalanceAdjustment) entity);
                return;
            default:
                bindAdjustment(statement, (BalanceAdjustment) entity);
                return;
        }
    }

    @Override
    public final String createQuery() {
        switch (mode) {
            case 0:
                return "INSERT OR REPLACE INTO `balance_adjustment` (`dayId`,`schedule`,`value`,`type`,`note`,`lastChanged`) VALUES (?,?,?,?,?,?)";
            default:
                return "INSERT OR ABORT INTO `balance_adjustment` (`dayId`,`schedule`,`value`,`type`,`note`,`lastChanged`) VALUES (?,?,?,?,?,?)";
        }
    };

    public BalanceAdjustmentInsertion(BalanceAdjustmentDao dao, RoomDatabase database, int mode) {
        super(database);
        this.mode = mode;
        this.dao = dao;
    }
    }
