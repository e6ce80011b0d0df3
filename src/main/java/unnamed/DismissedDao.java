package unnamed;

import androidx.room.RoomDatabase;

import app.work2.CacheWriter;

/**
 * Room access to the dismissed table; a write replaces the row of the same name.
 */
public final class DismissedDao {
    public final RoomDatabase database;
    public final CacheWriter insertAdapter;

    public DismissedDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new CacheWriter(this, database, 13);
    }
}
