/*
 * Supplies the SQL for a shared, reusable day_start delete statement. Variant 0 deletes days
 * before a bound dayId, and any other value clears the table.
 */
package app.data.adjustment;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class DayStartDeleteQuery extends SharedSQLiteStatement {
    public final int variant;

    public DayStartDeleteQuery(RoomDatabase database, int arg) {
        super(database);
        this.variant = arg;
    }

    @Override
    public String createQuery() {
        switch (variant) {
            case 0:
                // The comparison is strictly less than, so the row for the bound dayId itself is
                // kept.
                return "DELETE FROM day_start where dayId < ?";
            default:
                return "DELETE FROM day_start";
        }
    }
}
