/*
 * Keeps the app's record of store purchases in step with the billing service and exposes it as
 * LiveData. Once the billing client is connected, launchRefresh fetches product details for the
 * ids in activeProductsMap and publishes them in products and pendingRequests. It then has
 * refreshPurchases ask for owned in-app purchases and subscriptions and write them through the
 * DAO. mergedPurchases re-reads the purchase table on every change and hides rows whose sku is not
 * a listed product. Store purchase updates acknowledge new purchases before the same refresh runs,
 * and coroutines run in MainScope, so LiveData values are set on the main thread.
 */
package app.billing

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.sybemex.jiffy.mediate.PurchaseStatus
import app.accounts.AccountType
import app.data.adjustment.PurchaseDao
import app.model3.PurchaseItem
import app.util.Log2
import androidx.room.RoomSQLiteQuery
import app.data.adjustment.PurchaseQueryCallable
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The class is its own purchase and connection listener, so billingClient callbacks arrive in
 * onPurchasesUpdated, onBillingSetupFinished and onBillingServiceDisconnected.
 */
class PurchaseRepository(
    context: Context,
    internal val dao: PurchaseDao
) : PurchasesUpdatedListener, BillingClientStateListener, CoroutineScope by MainScope() {
    private var purchases = MutableLiveData<List<PurchaseItem>>()
    private val localBroadcastManager = LocalBroadcastManager.getInstance(context)
    private val _products = MutableLiveData<List<PurchaseItem>>()
    val products: LiveData<List<PurchaseItem>> = _products
    /**
     * Product details keyed by product id, filled after each successful details query; this class
     * only adds or overwrites entries.
     */
    val pendingRequests = mutableMapOf<String, ProductDetails>()
    /**
     * Room's invalidation tracker re-runs SELECT * FROM purchase whenever the purchase table
     * changes, and the map then drops every row whose sku getProductType classifies as UNKNOWN.
     */
    val mergedPurchases: LiveData<List<PurchaseItem>> =
        dao.database.invalidationTracker.createLiveData(
            arrayOf("purchase"), false,
            PurchaseQueryCallable(dao, RoomSQLiteQuery.acquire("SELECT * FROM purchase", 0), 1)
        ).map { list ->
            @Suppress("UNCHECKED_CAST")
            (list as List<PurchaseItem>).filter { getProductType(it.sku) != AccountType.UNKNOWN }
        }
    /**
     * Pending purchases are enabled, so the store can report PENDING states, which mapPurchase
     * carries into PurchaseStatus.PENDING.
     */
    val billingClient: BillingClient =
        BillingClient.newBuilder(context)
            .setListener(this)
            .enablePendingPurchases()
            .build()

    /**
     * Product ids by store product type; queryProductDetails asks for exactly these ids, and
     * getProductType checks the INAPP list before SUBS. The SUBS list is empty, so no id currently
     * maps to SUBSCRIPTION.
     */
    val activeProductsMap = mutableMapOf<String, List<String>>(
        BillingClient.SkuType.INAPP to listOf(
            "extended_history",
            "unlimited_nfc"
        ),
        BillingClient.SkuType.SUBS to listOf()
    )

    private fun mapProductDetails(productDetails: ProductDetails): PurchaseItem {
        val productId: String = productDetails.productId
        val accountType: AccountType = getProductType(productId)
        // Drop the trailing "(...)" part that the store appends to the title
        var title: String = productDetails.title.replaceAfterLast("(", "")
        title = title.substringBefore("(")
        title = title.trim()
        // Only products with a one-time offer have a price; for others this stays null.
        val formattedPrice: String? = productDetails.oneTimePurchaseOfferDetails?.formattedPrice
        return PurchaseItem(productId, null, null, null, null, accountType, title, productDetails.name, null, formattedPrice)
    }

    private suspend fun queryProductDetails(
        client: BillingClient
    ): Pair<BillingResult, List<ProductDetails>> = suspendCoroutine { cont ->
        val productList = activeProductsMap.flatMap { entry ->
            entry.value.map {
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it)
                    .setProductType(entry.key)
                    .build()
            }
        }
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()
        client.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
            cont.resume(billingResult to productDetailsList)
        }
    }

    private suspend fun acknowledgePurchase(purchase: Purchase) {
        // Only purchased, not yet acknowledged purchases are sent; pending or already acknowledged
        // ones are left alone.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
            val params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
            withContext(Dispatchers.IO) {
                // Suspends on the IO dispatcher until the acknowledge callback delivers its
                // BillingResult.
                suspendCoroutine<BillingResult> { cont ->
                    billingClient.acknowledgePurchase(params.build()) { cont.resume(it) }
                }
            }
        }
    }

    /**
     * The store's list for these types replaces the stored one: stored purchases of the types turn
     * UNKNOWN, then the listed ones are merged back in with their current state.
     */
    private suspend fun storePurchases(items: List<PurchaseItem>, types: List<AccountType>) = withContext(Dispatchers.IO) {
        // First step of the replacement: every given type is marked through the DAO's prepared
        // statement, bound to the type's name.
        for (type in types) {
            val statement = dao.markUnknownQuery.acquire()
            statement.bindString(1, type.name)
            try {
                statement.executeUpdateDelete()
            } finally {
                // Releasing in finally returns the statement to the DAO even when the update
                // throws.
                dao.markUnknownQuery.release(statement)
            }
        }
        // The DAO then writes the current items in a transaction and resumes this coroutine
        // itself.
        suspendCoroutineUninterceptedOrReturn<Any?> { dao.runInTransaction(items, emptyList<String>(), it) }
    }

    private suspend fun refreshPurchases() {
        // In-app purchases replace both MANAGED and UNMANAGED rows; if the query fails, stored
        // rows stay as they were.
        val purchasesResult: PurchaseHistory = queryPurchases("inapp")
        if (purchasesResult.billingResult.responseCode == BillingResponseCode.OK) {
            storePurchases(
                purchasesResult.items.map { mapPurchase(it) },
                listOf(AccountType.MANAGED, AccountType.UNMANAGED)
            )
        }
        // Subscriptions are queried only on devices that support them; otherwise SUBSCRIPTION rows
        // are not touched.
        if (billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS).responseCode == BillingResponseCode.OK) {
            val subsResult: PurchaseHistory = queryPurchases("subs")
            if (subsResult.billingResult.responseCode == BillingResponseCode.OK) {
                storePurchases(
                    subsResult.items.map { mapPurchase(it) },
                    listOf(AccountType.SUBSCRIPTION)
                )
            }
        }
        // Reads back every stored purchase on the IO dispatcher and logs each one.
        @Suppress("UNCHECKED_CAST")
        for (it in withContext(Dispatchers.IO) { queryAllPurchases(this@PurchaseRepository) } as List<PurchaseItem>) {
            Log2.info("PurchasedRepo", it.toString())
        }
    }

    fun startConnection() {
        // A ready client refreshes at once; otherwise the refresh starts from
        // onBillingSetupFinished once the connection completes.
        if (!billingClient.isReady) {
            billingClient.startConnection(this)
        } else {
            launchRefresh()
        }
    }

    private fun launchRefresh() {
        launch {
            // Product details come first, so products and pendingRequests are set before purchases
            // refresh; purchases still refresh when the details query fails.
            val (billingResult, productDetailsList) = queryProductDetails(billingClient)
            if (billingResult.responseCode == BillingResponseCode.OK) {
                _products.value = productDetailsList.map { mapProductDetails(it) }
                productDetailsList.forEach { pendingRequests[it.productId] = it }
            }
            refreshPurchases()
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // The refresh is launched for every setup result code.
        launchRefresh()
    }

    private fun mapPurchase(purchase: Purchase): PurchaseItem {
        // Only the first product of a purchase becomes the sku and decides its type.
        val sku = purchase.products.first()
        // Purchase states other than PURCHASED and PENDING are stored as UNKNOWN status.
        val newStatus = when (purchase.purchaseState) {
            Purchase.PurchaseState.PURCHASED -> PurchaseStatus.PURCHASED
            Purchase.PurchaseState.PENDING -> PurchaseStatus.PENDING
            else -> PurchaseStatus.UNKNOWN
        }
        val orderId = purchase.orderId
        val purchaseToken = purchase.purchaseToken
        return PurchaseItem(sku, null, newStatus, orderId, purchaseToken, getProductType(purchase.products.first()), null, null, purchase.purchaseTime, null)
    }

    fun getProductType(productId: String): AccountType {
        // Example: "unlimited_nfc" is in the INAPP list and gives MANAGED, while an id in neither
        // list gives UNKNOWN; UNMANAGED is never returned here.
        if (activeProductsMap[BillingClient.SkuType.INAPP]?.contains(productId) == true) {
            return AccountType.MANAGED
        } else if (activeProductsMap[BillingClient.SkuType.SUBS]?.contains(productId) == true) {
            return AccountType.SUBSCRIPTION
        }
        return AccountType.UNKNOWN
    }

    /**
     * Suspends until queryPurchasesAsync answers, then wraps the result together with its purchase
     * list.
     */
    private suspend fun queryPurchases(@BillingClient.SkuType skuType: String): PurchaseHistory =
        suspendCoroutine { cont ->
            billingClient.queryPurchasesAsync(skuType) { billingResult, purchaseList ->
                cont.resume(PurchaseHistory(billingResult, purchaseList))
            }
        }

    override fun onBillingServiceDisconnected() {
        Log2.info("RetryPolicies", "connectionRetryPolicy")

        // Each disconnect leads to one reconnect attempt through startConnection, launched in a
        // new main-thread scope rather than this class's scope.
        CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
            startConnection()
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        Log2.info("PurchasedRepo", "purchase updated")
        // OK acknowledges each reported purchase in turn before refreshing, ITEM_ALREADY_OWNED
        // refreshes without acknowledging, and every other code is only logged.
        when (billingResult.responseCode) {
            BillingResponseCode.OK ->
                launch {
                    purchases?.forEach { acknowledgePurchase(it) }
                    refreshPurchases()
                }

            BillingResponseCode.DEVELOPER_ERROR -> Log2.error(
                "PurchasedRepo",
                "Your app's configuration is incorrect. Review in the Google PlayConsole. Possible causes of this error include: APK is not signed with release key; SKU productId mismatch."
            )

            BillingResponseCode.ITEM_ALREADY_OWNED -> {
                Log2.info("PurchasedRepo", "already owned items")
                launch { refreshPurchases() }
            }
            else ->
                Log2.info(
                    "PurchasedRepo", "BillingClient.BillingResponse error code: ${billingResult.responseCode}, ${billingResult.debugMessage}"
                )
        }
    }
}

/** A purchase query's answer: the result and the purchases it listed. */
class PurchaseHistory(val billingResult: BillingResult, val items: List<Purchase>)
