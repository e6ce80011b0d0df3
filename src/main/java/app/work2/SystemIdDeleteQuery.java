/*
 * Supplies the SQL for a reusable delete on SystemIdInfo rows, chosen by variant: 0 removes the
 * row for one work spec id and generation, and any other value removes every generation of that
 * id.
 */
package app.work2;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class SystemIdDeleteQuery extends SharedSQLiteStatement {
    public final int variant;

    public SystemIdDeleteQuery(RoomDatabase database, int variant) {
        super(database);
        this.variant = variant;
    }

    @Override
    public final String createQuery() {
        String query = "DELETE FROM SystemIdInfo where work_spec_id=? AND generation=?";
        switch (this.variant) {
            case 0:
                break;
            default:
                query = "DELETE FROM SystemIdInfo where work_spec_id=?";
        }

        return query;
    }
}
