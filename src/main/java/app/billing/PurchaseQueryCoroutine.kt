/*
 * Reads every row of the purchase table with a Room query run by a cancellable helper on the DAO's
 * database, returning the result untyped.
 */
package app.billing

import android.os.CancellationSignal
import app.data.adjustment.PurchaseQueryCallable
import androidx.room.RoomSQLiteQuery
import app.feature.FeatureRegistry

suspend fun queryAllPurchases(repository: PurchaseRepository): Any? {
    val purchaseDao = repository.dao
    val query = RoomSQLiteQuery.acquire("SELECT * FROM purchase", 0)
    val signal = CancellationSignal()
    val callable = PurchaseQueryCallable(purchaseDao, query, 0)
    return FeatureRegistry.runCancellable(purchaseDao.database, signal, callable)
}
