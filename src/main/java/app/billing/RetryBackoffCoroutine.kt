package app.billing

import kotlinx.coroutines.delay
import kotlin.math.pow

// Exponential backoff; after five attempts the counter is reset and the block is skipped
suspend fun retryBackoff(block: () -> Unit) {
    val requestCount = BillingConstants.requestCounter.getAndIncrement()
    if (requestCount >= 5) {
        BillingConstants.requestCounter.set(1)
    } else {
        // Example: n = 3 gives 8 × delayMillis. After the skip, the counter restarts at 1, not 0.
        val delay = (2.0.pow(requestCount).toFloat() * BillingConstants.delayMillis).toLong()
        delay(delay)
        block()
    }
}
