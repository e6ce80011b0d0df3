package app.billing;

import androidx.room.RoomSQLiteQuery;

import app.data.adjustment.PurchaseQueryCallable;
import app.di.AppContainer;

/**
 * The block that reads every stored purchase row for a backup (run with runBlocking). The rows
 * come from the purchase table that the repository's DAO writes.
 */
public final class PurchaseQueryCoroutine implements kotlin.jvm.functions.Function2 {
    public final PurchaseRepository repository;

    public PurchaseQueryCoroutine(PurchaseRepository repository, kotlin.coroutines.Continuation continuation) {
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Variant 0 releases the statement after the read.
        return new PurchaseQueryCallable(AppContainer.getDatabase().getPurchaseDao(), RoomSQLiteQuery.acquire("SELECT * FROM purchase", 0), 0).readAll();
    }
}
