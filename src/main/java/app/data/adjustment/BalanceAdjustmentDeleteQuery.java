/*
 * Supplies Room's SharedSQLiteStatement with a DELETE on balance_adjustment, either for one day
 * and schedule or for the whole table, as chosen by mode. Room compiles the text once and reuses
 * it, and callers of the mode 0 form must bind dayId to slot 1 and schedule to slot 2.
 */
package app.data.adjustment;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BalanceAdjustmentDeleteQuery extends SharedSQLiteStatement {
    // 0: delete one day and schedule, otherwise delete all
    public final int mode;

    @Override
    public final String createQuery() {
        switch (mode) {
            case 0:
                return "Delete FROM balance_adjustment where dayId=? and schedule=?";
            default:
                return "Delete FROM balance_adjustment";
        }
    }

    public BalanceAdjustmentDeleteQuery(RoomDatabase database, int mode) {
        super(database);
        this.mode = mode;
    }
}
