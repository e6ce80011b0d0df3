/*
 * Provides the SQL text for shared statements on the preferences table, chosen by variant. Variant
 * 0 deletes one named row, 1 renames a row, and anything else clears the table.
 */
package app.data.adjustment;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class PreferencesQuery extends SharedSQLiteStatement {
    public final int variant;

    public PreferencesQuery(RoomDatabase database, int arg) {
        super(database);
        this.variant = arg;
    }

    @Override
    public String createQuery() {
        switch (variant) {
            case 0:
                return "DELETE FROM preferences where name = ?";
            case 1:
                // Argument 1 is the new name and argument 2 is the current one.
                return "UPDATE preferences set name = ? where name = ?";
            default:
                return "DELETE FROM preferences";
        }
    }
}
