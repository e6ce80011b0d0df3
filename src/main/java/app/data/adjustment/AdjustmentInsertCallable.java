/*
 * Runs one write of an Absence against the store's Room database as a Callable that yields Unit.
 * Mode 0 inserts the entry through the store's ad_delete_adapter, and any other mode deletes it
 * through deleteAdapter. Each write gets its own transaction, and call just runs execute and
 * returns Unit.
 */
package app.data.adjustment;

import app.model3.Absence;
import kotlin.Unit;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;

public final class AdjustmentInsertCallable implements Callable {
    // 0: insert, otherwise delete
    public final int mode;
    public final AdjustmentStoreImpl store;
    public final Absence entry;

    /**
     * Both branches call setTransactionSuccessful only after the adapter call returns. If the
     * adapter throws, that step is skipped, endTransaction in finally rolls the write back, and
     * the exception reaches whoever called call.
     */
    public final Unit execute() {
        Unit result = Unit.INSTANCE;
        AdjustmentStoreImpl localDb = store;
        switch (mode) {
            case 0:
                {
                    RoomDatabase db = localDb.database;
                    db.beginTransaction();
                    try {
                        localDb.ad_delete_adapter.insert(entry);
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                    return result;
                }
            default:
                {
                    RoomDatabase db = localDb.database;
                    db.beginTransaction();
                    try {
                        localDb.deleteAdapter.delete(entry);
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                    return result;
                }
        }
    }

    @Override
    public final Object call() {
        switch (mode) {
            case 0:
                execute();
                return Unit.INSTANCE;
            default:
                execute();
                return Unit.INSTANCE;
        }
    }

    public AdjustmentInsertCallable(AdjustmentStoreImpl store, Absence entry, int mode) {
        this.mode = mode;
        this.store = store;
        this.entry = entry;
    }
}
