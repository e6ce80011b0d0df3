package unnamed;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.model2.DevelopDatabaseInit;

/**
 * The callback a Room database is built with: kind 1 for the app database, kind 0 (with the
 * context) for the develop database. A new develop database gets the default absence types
 * (app.model2.DevelopDatabaseInit); otherwise the hooks keep Room's defaults.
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

    @Override
    public void onCreate(SupportSQLiteDatabase database) {
        if (kind == 0) {
            new DevelopDatabaseInit(context).onCreate(database);
        }
    }
}
