package app.billing

import android.os.CancellationSignal
import app.data.adjustment.PurchaseQueryCallable
import roomcoroutines.FeatureRegistry
import roomdb.QueryHandle

/**
 * Runs "SELECT * FROM purchase" with a fresh cancellation signal and returns the callable's
 * result.
 */
suspend fun queryAllPurchases(repository: PurchaseRepository): Any? {
    val purchaseDao = repository.purchaseDao
    val query = QueryHandle.acquire("SELECT * FROM purchase", 0)
    val signal = CancellationSignal()
    val callable = PurchaseQueryCallable(purchaseDao, query, 0)
    return FeatureRegistry.execute(purchaseDao.db, signal, callable)
}
