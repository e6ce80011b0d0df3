package unnamed

import com.sybemex.jiffy.mediate.PurchaseStatus
import java.util.concurrent.RejectedExecutionException

/**
 * Merges incoming purchase rows with stored rows of the same sku and writes the result.
 */
class SkuMerger(
    @JvmField val database: DatabaseHandle
) {
    @JvmField
    val transactionRunner: StatementAdapter = StatementAdapter(this, 8.toByte())

    companion object {
        @JvmStatic
        fun runInTransactionDefault(merger: SkuMerger, list: List<PurchaseEntity>, tl: CoroutineBase): Any? {
            // An empty response collection means no product rows are written before the merge.
            return merger.runInTransaction(list, EmptyCollection.INSTANCE, tl)
        }

        @JvmStatic
        fun mergePurchases(
            merger: SkuMerger,
            list: List<PurchaseEntity>,
            responses: Collection<*>,
            continuation: BaseContinuation
        ): Any? {
            var owner = merger
            val frame: MergeContinuation
            // A set top bit marks a frame that is being resumed. The bit is cleared to recover
            // label 1. Any other frame is wrapped fresh, starting at label 0.
            if (continuation is MergeContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                frame = continuation
                frame.label = continuation.label - Int.MIN_VALUE
            } else {
                frame = MergeContinuation(merger, continuation)
            }
            var result: Any? = frame.result
            val label = frame.label
            var current: PurchaseEntity
            val iterator: Iterator<*>
            if (label != 0) {
                if (label != 1) {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // Resumed after the stored purchase lookup
                current = frame.current
                iterator = frame.iterator
                owner = frame.merger
                FailureCause.throwOnFailure(result)
            } else {
                FailureCause.throwOnFailure(result)
                // All product responses are written before any purchase is merged.
                for (cl1 in responses) {
                    DatabaseCalls.performBlocking(
                        merger.database,
                        false, true,
                        ActionDispatcher(merger, cl1 as ProductInfo, 13.toByte())
                    )
                }

                iterator = list.iterator()
                // An empty purchase list finishes without a lookup.
                if (!iterator.hasNext()) return UnitValue.INSTANCE

                current = iterator.next() as PurchaseEntity
                val sku = current.sku
                // Merger, iterator and current purchase are saved in the frame before each lookup,
                // because a resume restores them from there.
                frame.merger = owner
                frame.iterator = iterator
                frame.current = current
                frame.label = 1
                result = DatabaseCalls.performSuspending(frame, owner.database, true, false, PurchaseLookup(sku, owner))
                if (result === CoroutineState.COROUTINE_SUSPENDED) {
                    return result
                }
            }
            // Loops while lookups complete without suspending. A suspended lookup returns, and the
            // loop continues from the resume path.
            do {
                val stored = result as PurchaseEntity?
                if (stored != null) {
                    val a1 = stored.sku
                    // Fields from the incoming purchase win, and the stored row only fills nulls.
                    // For example, with incoming orderId null and stored orderId "a", the merged
                    // row keeps "a".
                    if (!ColumnListUtil.equal(a1, current.sku))
                        throw Exception("Can't merge two different skus")
                    val b = current.transactionId ?: stored.transactionId
                    val c1: PurchaseStatus? = current.status ?: stored.status
                    val d = current.originalTransactionId ?: stored.originalTransactionId
                    val e = current.orderId ?: stored.orderId
                    val f = current.product ?: stored.product
                    val g = current.signature ?: stored.signature
                    val h = current.signedData ?: stored.signedData
                    val i = current.purchaseTime ?: stored.purchaseTime
                    val j = current.receiptId ?: stored.receiptId
                    current = PurchaseEntity(a1, b, c1, d, e, f, g, h, i, j)
                }

                // Each purchase is written before the next one is looked up, so a later lookup
                // sees the earlier writes.
                DatabaseCalls.performBlocking(
                    owner.database,
                    false, true,
                    DatabaseOperation(owner, current, 9.toByte())
                )

                if (!iterator.hasNext()) return UnitValue.INSTANCE
                current = iterator.next() as PurchaseEntity
                val sku = current.sku
                frame.merger = owner
                frame.iterator = iterator
                frame.current = current
                frame.label = 1
                result = DatabaseCalls.performSuspending(frame, owner.database, true, false, PurchaseLookup(sku, owner))
            } while (result !== CoroutineState.COROUTINE_SUSPENDED)
            return CoroutineState.COROUTINE_SUSPENDED
        }
    }

    fun runInTransaction(list: List<PurchaseEntity>, collection: Collection<*>, a: BaseContinuation): Any? {
        val dx = MergeLambda(this, list, collection, null)
        val db = this.database
        val outcome: Any?
        if (db.inCompatibilityMode()) {
            val transactionBlock = TransactionBlock(db, dx, null)
            val scoped = ScopedBlock(transactionBlock, null, 13.toByte())
            val element = a.getContext().get(TransactionElement.KEY) as TransactionElement?
            val transactionContext: ContextElement? = element?.transactionContext
            // Reuses the transaction already held in the caller's context rather than opening a
            // nested one on another thread.
            if (transactionContext != null) {
                outcome = ColumnListUtil.withTransaction(transactionContext, scoped, a)
            } else {
                val context = a.getContext()
                val call = SuspendedCall(1, ContinuationUtils.intercepted(a))
                call.initCancellability()
                try {
                    db.internalTransactionExecutor.execute(TransactionRunnable(context, call, db, scoped))
                } catch (e: RejectedExecutionException) {
                    call.cancel(
                        IllegalStateException("Unable to acquire a thread to perform the database transaction.", e)
                    )
                }
                outcome = call.getResult()
            }
        } else {
            outcome = ColumnListUtil.withTransaction(
                (db.getCoroutineScope() as ScopeWithContext).context,
                ScopedBlock(db, dx, null, 4.toByte()),
                a
            )
        }
        // Any completed outcome is reported as Unit, so the caller sees only completion or
        // suspension.
        if (outcome === CoroutineState.COROUTINE_SUSPENDED) {
            return outcome
        }
        return UnitValue.INSTANCE
    }
}
