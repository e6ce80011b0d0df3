package app.store;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Empties the Room time_entry table, whatever the rows' state, so that a restore can load its
 * entries again. Runs inside the caller's transaction.
 */
public final class ReloadTimeEntriesTask implements Callable<Unit> {
    public final RoomDatabase database;

    public ReloadTimeEntriesTask(int kind, RoomDatabase database) {
        this.database = database;
    }

    @Override
    public Unit call() {
        database.getOpenHelper().getWritableDatabase().execSQL("Delete from time_entry");
        return Unit.INSTANCE;
    }
}
