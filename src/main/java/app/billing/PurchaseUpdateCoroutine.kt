/*
 * Acknowledges each purchase, stores the mapped purchases through purchaseDao, then broadcasts
 * purchaseUpdated; a null list stores nothing but still broadcasts.
 */
package app.billing

import android.content.Intent
import com.android.billingclient.api.Purchase

suspend fun PurchaseRepository.updatePurchases(purchases: List<Purchase>?) {
    purchases?.forEach { purchase -> acknowledgePurchase(purchase) }
    purchaseDao.runInTransaction(
        purchases?.map { purchase -> mapPurchase(purchase) } ?: emptyList(), emptyList()
    )
    broadcastManager.sendBroadcast(Intent("purchaseUpdated"))
}
