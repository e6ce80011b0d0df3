package app.data.adjustment;

import persistence.Database;
import statements.SharedQuery;

public final class BalanceAdjustmentDeleteQuery extends SharedQuery {
    // 0: delete one day and schedule, otherwise delete all
    public final int mode;

    @Override
    public final String createQuery() {
        switch (mode) {
            case 0:
                // Expects two bound parameters, dayId first and schedule second. The other form
                // takes none and empties the table.
                return "Delete FROM balance_adjustment where dayId=? and schedule=?";
            default:
                return "Delete FROM balance_adjustment";
        }
    }

    public BalanceAdjustmentDeleteQuery(Database database, int mode) {
        super(database);
        this.mode = mode;
    }
}
