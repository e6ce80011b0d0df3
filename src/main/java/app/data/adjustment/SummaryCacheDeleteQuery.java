/*
 * Supplies the SQL for the two shared delete statements on summary_cache. Kind 0 removes one
 * schedule's rows from a given dayId upward, and any other kind empties the table.
 */
package app.data.adjustment;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class SummaryCacheDeleteQuery extends SharedSQLiteStatement {
    public final int kind;

    public SummaryCacheDeleteQuery(RoomDatabase __db, int kind) {
        super(__db);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 0: {
                return "DELETE FROM summary_cache where dayId>=? and schedule=?";
            }
            default: {
                return "DELETE FROM summary_cache";
            }
        }
    }
}
