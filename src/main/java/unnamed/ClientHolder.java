/*
 * Wraps one Room database handle in a final field so it can be passed along.
 */
package unnamed;

import androidx.room.RoomDatabase;

public final class ClientHolder {
    public final RoomDatabase client;

    public ClientHolder(RoomDatabase databaseHandle) {
        this.client = databaseHandle;
    }
}
