package unnamed;

import android.content.Context;

import androidx.room.RoomDatabase;

/**
 * The callback a Room database is built with: kind 1 for the app database, kind 0 (with the
 * context) for the develop database. The databases need no work on create or open beyond Room's
 * own, so the hooks keep Room's defaults.
 */
public final class DatabaseCallback extends RoomDatabase.Callback {
    public final Context context;
    public final byte kind;

    public DatabaseCallback(byte kind) {
        this(null, kind);
    }

    public DatabaseCallback(Context context, byte kind) {
        this.context = context;
        this.kind = kind;
    }
}
