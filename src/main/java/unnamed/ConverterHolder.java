package unnamed;

import androidx.room.RoomDatabase;

/**
 * The time_entry DAO's state: the database, the column converters the reads decode rows with, and
 * the adapter that inserts one entry (INSERT OR ABORT).
 */
public final class ConverterHolder {
    public final RoomDatabase database;
    public final TrackingHelper typeConverters;
    public final EntityInsertionAdapter insertAdapter;

    public ConverterHolder(RoomDatabase database) {
        this.database = database;
        this.typeConverters = new TrackingHelper((byte) 15);
        this.insertAdapter = new EntityInsertionAdapter(this, (byte) 9);
    }
}
