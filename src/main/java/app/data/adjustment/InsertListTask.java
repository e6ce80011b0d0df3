/*
 * Inserts a list of time entries as one database transaction, run through call() or insertAll().
 * kind decides which insertion adapter from the DaoHolder does the work: 0 takes
 * insertAbortAdapter, and any other value takes insertReplaceAdapter. Both paths begin a
 * transaction, insert the whole list, mark it successful and end it in finally. If an insert
 * throws, the success mark is skipped and Room rolls the whole batch back.
 */
package app.data.adjustment;

import androidx.room.EntityInsertionAdapter;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

import app.model3.RoomTimeEntry;
import dao.DaoHolder;
import kotlin.Unit;
import androidx.room.RoomDatabase;

public final class InsertListTask implements Callable {
    public final int kind;
    public final DaoHolder daos;
    public final List<RoomTimeEntry> entries;

    public InsertListTask(DaoHolder holder, List<RoomTimeEntry> entries, int kind) {
        this.kind = kind;
        this.daos = holder;
        this.entries = entries;
    }

    public final Unit insertAll() {
        Unit unit = null;
        switch (kind) {
            case 0: {
                this.daos.database.beginTransaction();
                try {
                    ((EntityInsertionAdapter) this.daos.insertAbortAdapter).insert((Collection) entries);
                    this.daos.database.setTransactionSuccessful();
                    unit = Unit.INSTANCE;
                } finally {
                    this.daos.database.endTransaction();
                }
                return unit;
            }
            default: {
                this.daos.database.beginTransaction();
                try {
                    ((EntityInsertionAdapter) this.daos.insertReplaceAdapter).insert((Collection) this.entries);
                    this.daos.database.setTransactionSuccessful();
                    unit = Unit.INSTANCE;
                } finally {
                    this.daos.database.endTransaction();
                }
                return unit;
            }
        }
    }

    @Override
    public final Object call() {
        Unit unit = null;
        switch (kind) {
            case 0: {
                // The result of insertAll is discarded. call returns Unit.INSTANCE whenever no exception
                // is thrown.
                insertAll(); unit = Unit.INSTANCE; break;
            }
            default: {
                insertAll(); unit = Unit.INSTANCE; break;
            }
        }
        return unit;
    }
}
