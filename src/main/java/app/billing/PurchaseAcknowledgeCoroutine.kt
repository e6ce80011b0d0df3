/*
 * Acknowledges a purchase through the repository's billing client and suspends until a result
 * reaches the deferred wrapped by the listener. A missing token throws before the client is
 * touched. Each failed check (client not ready, empty token, acknowledge unsupported) logs its
 * error result and delivers it at once. Otherwise the acknowledge task is scheduled with a 30000
 * ms limit, and a null from scheduling delivers the connection error instead.
 */
package app.billing

import android.text.TextUtils
import androidx.emoji2.text.TokenParams
import androidx.fragment.app.ResultRelay
import app.store.BillingErrors
import app.store.PurchaseAckTask
import billinglog.DurationFormatter
import eventloop.JobState
import eventloop.ResultDeferred
import timeout.DialogRunner

suspend fun acknowledgePurchase(repository: PurchaseRepository, purchase: TokenParams): Any? {
    val client = repository.billingClient
    val token = purchase.token
        ?: throw IllegalArgumentException("Purchase token must be set")
    val params = TokenParams(2, 0)
    params.token = token
    val deferred: JobState = ResultDeferred(true)
    deferred.attachParent(null)
    val listener = ResultRelay(6, deferred)
    if (!client.isReady()) {
        val result = BillingErrors.disconnected
        client.logger.log(DurationFormatter.create(2, 3, result))
        listener.deliver(result)
    } else if (TextUtils.isEmpty(params.token)) {
        val result = BillingErrors.invalidToken
        client.logger.log(DurationFormatter.create(26, 3, result))
        listener.deliver(result)
    } else if (!client.acknowledgeSupported) {
        val result = BillingErrors.unsupported
        client.logger.log(DurationFormatter.create(27, 3, result))
        listener.deliver(result)
    } else if (client.executeAsync(
            PurchaseAckTask(client, params, listener, 1),
            30000L,
            DialogRunner(client, listener, 14),
            client.handler()
        ) == null
    ) {
        // The task could not be scheduled
        val result = client.connectionErrorResult()
        client.logger.log(DurationFormatter.create(25, 3, result))
        listener.deliver(result)
    }
    // Failure branches have already delivered, so this resumes at once for them; on the scheduled
    // path it waits for a delivery through the listener.
    return deferred.awaitResult()
}
