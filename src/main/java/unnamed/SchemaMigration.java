package unnamed;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * One step of the app database's upgrade path (kinds 9 to 13 move 1->2 through 5->6). The schemas
 * before version 6 are not part of the sources, so each step creates the tables of the current
 * schema that are still missing; tables that already exist keep their rows.
 */
public final class SchemaMigration extends Migration {
    public final byte kind;

    public SchemaMigration(int startVersion, int endVersion, byte kind) {
        super(startVersion, endVersion);
        this.kind = kind;
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        new SchemaDelegate("fc678f6a0a55a027e7e7db0fefb7a863", 6, "8dcddc6e7d25eaa7d8774ce9c0939821", 0, null)
                .createAllTables(database);
    }
}
