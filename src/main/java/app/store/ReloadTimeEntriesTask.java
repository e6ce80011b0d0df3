package app.store;

import java.util.concurrent.Callable;

import dao.DaoHolder;
import kotlin.Unit;

/**
 * Empties the Room time_entry table, whatever the rows' state, so that a restore can load its
 * entries again. Runs inside the caller's transaction.
 */
public final class ReloadTimeEntriesTask implements Callable<Unit> {
    public final int kind;
    public final DaoHolder dao;

    public ReloadTimeEntriesTask(int kind, DaoHolder dao) {
        this.kind = kind;
        this.dao = dao;
    }

    @Override
    public Unit call() {
        dao.database.getOpenHelper().getWritableDatabase().execSQL("Delete from time_entry");
        return Unit.INSTANCE;
    }
}
