/*
 * Runs a callback either inside a transaction started by the subject or directly on the subject's
 * value, depending on enabled. When skipSuspend is false the transaction is IMMEDIATE, and if
 * subject.await() reports false the worker's ticket is awaited first and released in the finally
 * block, even when run throws.
 */
package unnamed

@Suppress("UNUSED")
suspend fun deferredInvokeCoroutine(
    mode: Byte,
    enabled: Boolean,
    skipSuspend: Boolean,
    worker: DatabaseHandle,
    callback: NextValueFunction,
    subject: Subject
): Any? {
    return if (enabled) {
        val lazyOption = if (skipSuspend) {
            TransactionMode.DEFERRED
        } else {
            TransactionMode.IMMEDIATE
        }

        // Writes bring the tracker up to date before an outermost transaction starts.
        if (!skipSuspend) {
            if (!subject.await()) {
                worker.ticket().await()
            }
        }

        val result = try {
            subject.run(lazyOption, TransactionBlock(null, callback, mode))
        } finally {
            if (!skipSuspend && !subject.await()) {
                val ticket = worker.ticket()
                ticket.handler.release(ticket.state, ticket.token)
            }
        }

        result
    } else {
        // Without a transaction the subject must be a ValueSource, or the cast throws
        // ClassCastException.
        callback.next((subject as ValueSource).value())
    }
}
