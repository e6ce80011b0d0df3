/*
 * Gives Room's SharedSQLiteStatement a DELETE on work_time_adjustment, either for one dayId and
 * schedule or for every row, as chosen by mode. Room compiles it once and reuses it, and the mode
 * 0 form needs dayId bound to slot 1 and schedule to slot 2 before each run.
 */
package app.data.adjustment;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class WorkTimeAdjustmentDeleteQuery extends SharedSQLiteStatement {
    // 0: delete one day and schedule, otherwise delete all
    public final int mode;

    @Override
    public final String createQuery() {
        switch (mode) {
            case 0:
                return "DELETE FROM work_time_adjustment WHERE dayId=? and schedule=?";
            default:
                return "DELETE FROM work_time_adjustment";
        }
    };

    public WorkTimeAdjustmentDeleteQuery(RoomDatabase database, int mode) {
        super(database);
        this.mode = mode;
    }
    }
