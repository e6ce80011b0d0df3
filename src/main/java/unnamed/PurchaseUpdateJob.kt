/*
 * Runs one of two purchase tasks chosen by mode. Mode 0 runs a transaction on the config's
 * database with a NameComparator built with 15, and any other value restores purchases and then
 * broadcasts a "purchaseUpdated" intent.
 */
package unnamed

import android.content.Intent
import kotlinx.coroutines.CoroutineScope

internal class PurchaseUpdateJob(private val owner: PurchasedRepo, private val mode: Byte) {

    suspend operator fun invoke(scope: CoroutineScope): Any? {
        return when (mode) {
            0.toByte() -> {
                CoreUtils.runWithTransaction(
                    owner.config.database,
                    true,
                    false,
                    NameComparator(owner.config, 15)
                )
            }

            else -> {
                owner.restorePurchases()

                // Notify purchase listeners
                owner.billingManager.sendBroadcast(Intent("purchaseUpdated"))
                // Unit gives this branch a value for the Any? result.
                Unit
            }
        }
    }
}
