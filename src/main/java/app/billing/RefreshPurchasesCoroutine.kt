/*
 * Refreshes purchases, then broadcasts purchaseUpdated only after refreshPurchases returns.
 */
package app.billing

import android.content.Intent

suspend fun PurchaseRepository.refreshAndNotify() = run {
        refreshPurchases()
        broadcastManager.sendBroadcast(Intent("purchaseUpdated"))
    }
