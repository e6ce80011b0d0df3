/*
 * Reads and writes the preferences table through Room. The constructor prepares an insert adapter
 * (kind 14) and three statements (kinds 0, 1 and 2) on the same database and keeps them in fields.
 * getAll runs a full-table query directly and maps each row to a Preference.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.data.adjustment.PreferencesQuery;
import app.model3.Preference;
import app.work2.CacheWriter;

import com.sybemex.jiffy.data.entity.PreferenceName;

import java.util.ArrayList;
import java.util.List;

/**
 * Room access to the preferences table: a write replaces the row of the same name.
 */
public final class PreferencesDao {
    public final RoomDatabase database;
    public final CacheWriter insertAdapter;
    public final PreferencesQuery deleteStatement;
    public final PreferencesQuery renameStatement;
    public final PreferencesQuery deleteAllStatement;

    public PreferencesDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new CacheWriter(this, database, 14);
        this.deleteStatement = new PreferencesQuery(database, 0);
        this.renameStatement = new PreferencesQuery(database, 1);
        this.deleteAllStatement = new PreferencesQuery(database, 2);
    }

    /** Every stored preference; a name this version does not know reads as Other. */
    public final List<Preference> getAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM preferences", 0);
        // Throws if this blocking query would run inside a suspending Room transaction.
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
            // Sized from the row count so the list need not grow; an empty table gives an empty
            // list, never null.
            List<Preference> preferences = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // A null value column is kept as null, while the name column is read without a
                // null check.
                String value = cursor.isNull(valueIndex) ? null : cursor.getString(valueIndex);
                preferences.add(new Preference(PreferenceName.fromString(cursor.getString(nameIndex)), value));
            }
            return preferences;
        } finally {
            // Running this in finally closes the cursor and releases the pooled query even when
            // getColumnIndexOrThrow throws for a missing column.
            cursor.close();
            query.release();
        }
    }
}
