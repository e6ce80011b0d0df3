/*
 * Reloads billing state from the billing client: purchasesMutable is set false, purchases are
 * refreshed, product details are queried, pendingRequests is rebuilt from them, and mapped records
 * are written through purchaseDao before requestCounter is reset to 1. Any exception is logged to
 * Crashlytics and Log2 and sets purchasesMutable back to true.
 */
package app.billing

import app.util.Log2
import com.google.firebase.crashlytics.FirebaseCrashlytics

suspend fun PurchaseRepository.loadPurchases() {
        try {
            purchasesMutable.value = false
            refreshPurchases()
            val products = queryProductDetails(billingClient)
            // Cleared first so the map holds only products from this query; a repeated key keeps
            // the later detail.
            pendingRequests.clear()
            products.forEach { details ->
                pendingRequests[details.key] = details
            }
            val purchaseData = products.map { detail -> mapHistoryRecord(detail) }
            purchaseDao.runInTransaction(purchaseData, emptyList())
            BillingConstants.requestCounter.set(1)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log("error in purchase")
            FirebaseCrashlytics.getInstance().recordException(e)
            Log2.errorWithThrowable("PurchasedRepo", "error getting data for billing", e)
            purchasesMutable.value = true
        }
    }
