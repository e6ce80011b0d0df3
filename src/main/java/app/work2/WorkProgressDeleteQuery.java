package app.work2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * The SQL depends on mode. Mode 0 expects the work spec id bound to its single placeholder.
 */
public final class WorkProgressDeleteQuery extends SharedSQLiteStatement {
    public final int mode;

    public WorkProgressDeleteQuery(RoomDatabase wiSuggestConfirmed, int wiName) {
        super(wiSuggestConfirmed);
        mode = wiName;
    }

    // Mode 0 deletes the progress of one work spec, any other mode clears the table.
    @Override
    public final String createQuery() {
        switch (mode) {
            case 0:
                return "DELETE from WorkProgress where work_spec_id=?";
            default:
                return "DELETE FROM WorkProgress";
        }
    }
}
