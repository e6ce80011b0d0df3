/*
 * Merges incoming purchase records with the stored ones, matched by sku, inside one Room
 * transaction. runInTransaction wraps the merge in TransactionBlock and runs it in one of two
 * ways: on the thread of a transaction that is already open, found through TransactionElement, or
 * on Room's transaction executor through TransactionRunnable. When it uses the executor,
 * SuspendedCall carries the outcome back to the caller. mergePurchases is a hand-written suspend
 * state machine: MergeContinuation keeps its iterator and current purchase across each suspending
 * PurchaseLookup. StatementAdapter binds one purchase to an INSERT OR REPLACE row.
 */
package unnamed

import com.sybemex.jiffy.mediate.PurchaseStatus
import androidx.room.RoomDatabase as DatabaseHandle
import app.accounts.AccountType as ProductInfo
import app.model3.PurchaseItem as PurchaseEntity
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.RejectedExecutionException

/**
 * Holds the Room database that every merge step reads and writes through.
 */
class SkuMerger(
    @JvmField val database: DatabaseHandle
) {
    @JvmField
    val transactionRunner: StatementAdapter = StatementAdapter(this, 8.toByte())

    companion object {
        // Same as runInTransaction with an empty collection of product types, so the per-type loop
        // at the start of mergePurchases does nothing.
        @JvmStatic
        fun runInTransactionDefault(merger: SkuMerger, list: List<PurchaseEntity>, tl: CoroutineBase): Any? {
            return merger.runInTransaction(list, EmptyCollection.INSTANCE, tl)
        }

        // Returns Unit once every purchase has gone through, or COROUTINE_SUSPENDED when a lookup
        // suspends. In that case the lookup later resumes MergeContinuation, whose invokeSuspend
        // calls back in here.
        @JvmStatic
        fun mergePurchases(
            merger: SkuMerger,
            list: List<PurchaseEntity>,
            responses: Collection<*>,
            continuation: BaseContinuation
        ): Any? {
            var owner = merger
            val frame: MergeContinuation
            // A MergeContinuation with the sign bit of label set comes from invokeSuspend, so it
            // is reused and the bit cleared, leaving label 1. Any other continuation belongs to
            // the caller and gets a new frame that wraps it.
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
            // Label 1 is the only resume point. On resume, iterator and current come from the
            // frame, because list is empty then.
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
                // Each product type gets one blocking database action before any purchase is
                // merged, in the order of responses.
                for (cl1 in responses) {
                    DatabaseCalls.performBlocking(
                        merger.database,
                        false, true,
                        ActionDispatcher(merger, cl1 as ProductInfo, 13.toByte())
                    )
                }

                iterator = list.iterator()
                // An empty list finishes at once, with no lookup.
                if (!iterator.hasNext()) return UnitValue.INSTANCE

                current = iterator.next() as PurchaseEntity
                val sku = current.sku
                // The state is saved and label set to 1 before the lookup, because a suspended
                // lookup resumes into this frame and must go on with this purchase.
                frame.merger = owner
                frame.iterator = iterator
                frame.current = current
                frame.label = 1
                result = DatabaseCalls.performSuspending(frame, owner.database, true, false, PurchaseLookup(sku, owner))
                if (result === CoroutineState.COROUTINE_SUSPENDED) {
                    return result
                }
            }
            // Each pass merges and hands on one purchase, then starts the lookup of the next one.
            // The loop ends only when a lookup suspends or the iterator runs out.
            do {
                val stored = result as PurchaseEntity?
                if (stored != null) {
                    val a1 = stored.sku
                    // The lookup is by this sku, so a stored row with another sku aborts the whole
                    // merge with an exception.
                    if (!ColumnListUtil.equal(a1, current.sku))
                        throw Exception("Can't merge two different skus")
                    // Each field keeps the incoming value and falls back to the stored one only
                    // when the incoming value is null. For example, an incoming price of null with
                    // a stored "1.99" gives "1.99", while an incoming orderId "B" wins over a
                    // stored "A".
                    val b = current.originalJson ?: stored.originalJson
                    val c1: PurchaseStatus? = current.status ?: stored.status
                    val d = current.orderId ?: stored.orderId
                    val e = current.purchaseToken ?: stored.purchaseToken
                    val f = current.type ?: stored.type
                    val g = current.title ?: stored.title
                    val h = current.description ?: stored.description
                    val i = current.purchaseTime ?: stored.purchaseTime
                    val j = current.price ?: stored.price
                    current = PurchaseEntity(a1, b, c1, d, e, f, g, h, i, j)
                }

                // The merged purchase goes to a blocking database call before the lookup of the
                // next purchase starts.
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
            // Reached only when the lookup of the next purchase suspended.
            return CoroutineState.COROUTINE_SUSPENDED
        }
    }

    /**
     * Runs mergePurchases over list and collection in one transaction and returns Unit or
     * COROUTINE_SUSPENDED. The merge's own return value is not passed on.
     */
    fun runInTransaction(list: List<PurchaseEntity>, collection: Collection<*>, a: BaseContinuation): Any? {
        val dx = MergeLambda(this, list, collection, null)
        val db = this.database
        val outcome: Any?
        if (db.inCompatibilityMode()) {
            val transactionBlock = TransactionBlock(db, dx, null)
            val scoped = ScopedBlock(transactionBlock, null, 13.toByte())
            // A TransactionElement in the caller's context means a transaction is already open, so
            // the body runs in that transaction's context instead of taking another executor
            // thread.
            val element = a.getContext().get(TransactionElement.KEY) as TransactionElement?
            val transactionContext: ContextElement? = element?.transactionContext
            if (transactionContext != null) {
                outcome = ColumnListUtil.withTransaction(transactionContext, scoped, a)
            } else {
                val context = a.getContext()
                // Resuming the intercepted continuation lets the caller go on through its own
                // dispatcher rather than on the executor thread.
                val call = SuspendedCall(1, ContinuationUtils.intercepted(a))
                // This is set before execute, so a cancelled caller stops waiting even if the
                // executor never gets to the task.
                call.initCancellability()
                try {
                    db.internalTransactionExecutor.execute(TransactionRunnable(context, call, db, scoped))
                } catch (e: RejectedExecutionException) {
                    call.cancel(
                        IllegalStateException("Unable to acquire a thread to perform the database transaction.", e)
                    )
                }
                // Either the finished outcome, if the executor thread was quicker, or
                // COROUTINE_SUSPENDED.
                outcome = call.getResult()
            }
        } else {
            outcome = ColumnListUtil.withTransaction(
                (db.getCoroutineScope() as ScopeWithContext).context,
                ScopedBlock(db, dx, null, 4.toByte()),
                a
            )
        }
        if (outcome === CoroutineState.COROUTINE_SUSPENDED) {
            return outcome
        }
        return UnitValue.INSTANCE
    }
}

/*
 * What runInTransaction and mergePurchases use, on Room 2.6.1: the database always runs on its
 * SupportSQLite open helper, so the compatibility-mode path (a transaction on the transaction
 * executor's thread, the way RoomDatabase.withTransaction does it) is the one taken.
 */
private fun DatabaseHandle.inCompatibilityMode(): Boolean = true

/**
 * Room's executor for transactions; each TransactionRunnable blocks one of its threads until the
 * body ends.
 */
private val DatabaseHandle.internalTransactionExecutor: java.util.concurrent.Executor
    get() = transactionExecutor

/** Room 2.7's driver-mode scope; unreachable on Room 2.6.1, see inCompatibilityMode. */
private fun DatabaseHandle.getCoroutineScope(): ScopeWithContext =
    throw UnsupportedOperationException("Room 2.6.1 has no driver mode")

typealias ScopeWithContext = CoroutineScope

private val CoroutineScope.context: CoroutineContext
    get() = coroutineContext

private fun Continuation<*>.getContext(): CoroutineContext = context

typealias ContextElement = CoroutineContext

/** Marks a coroutine that runs inside a transaction; transactionContext runs on its thread. */
class TransactionElement(@JvmField val transactionContext: CoroutineContext) : AbstractCoroutineContextElement(KEY) {
    /** How many transaction bodies hold this element now. */
    @JvmField
    val refCount = java.util.concurrent.atomic.AtomicInteger()

    /**
     * One key for every TransactionElement, so a context holds at most one of them and an inner
     * one replaces the outer.
     */
    companion object {
        @JvmField
        val KEY = object : CoroutineContext.Key<TransactionElement> {}
    }
}

/**
 * illegalState returns Nothing, so code after a call to it never runs.
 */
object Errors {
    @JvmStatic
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)
}

/**
 * The shared empty collection that runInTransactionDefault passes as product types.
 */
object EmptyCollection {
    @JvmField
    val INSTANCE: Collection<Any?> = emptyList()
}

object ContinuationUtils {
    /**
     * Wraps the continuation with its dispatcher, so a resume goes through that dispatcher.
     */
    @JvmStatic
    fun intercepted(continuation: BaseContinuation): BaseContinuation = continuation.intercepted()
}

/** Writes purchase rows: INSERT OR REPLACE over the purchase table (the DAO's upsert). */
class StatementAdapter(@JvmField val owner: Any?, @JvmField val kind: Byte) {
    /**
     * Binds in column order with 1-based indexes. The eight text columns take 1 to 8 with enums
     * stored by name, purchaseTime is a long at 9 and price is text at 10. Each null binds NULL.
     */
    fun upsert(connection: SqlConnection, purchase: PurchaseEntity) {
        val statement = connection.prepare("INSERT OR REPLACE INTO `purchase` (`sku`,`originalJson`,`status`,`orderId`,`purchaseToken`,`type`,`title`,`description`,`purchaseTime`,`price`) VALUES (?,?,?,?,?,?,?,?,?,?)")
        try {
            val texts = listOf(purchase.sku, purchase.originalJson, purchase.status?.name, purchase.orderId,
                purchase.purchaseToken, purchase.type?.name, purchase.title, purchase.description)
            texts.forEachIndexed { i, text -> if (text == null) statement.bindNull(i + 1) else statement.bindText(text, i + 1) }
            val time = purchase.purchaseTime
            if (time == null) statement.bindNull(9) else statement.bindLong(9, time)
            val price = purchase.price
            if (price == null) statement.bindNull(10) else statement.bindText(price, 10)
            statement.step()
        } finally {
            // The statement is closed even when binding or step throws.
            statement.close()
        }
    }
}

/** The stored purchase with this sku, or null. */
class PurchaseLookup(private val sku: String?, private val merger: SkuMerger) : ConnectionBlock {
    override fun invoke(connection: SqlConnection): Any? {
        val statement = connection.prepare("SELECT * FROM purchase where sku=?")
        try {
            // A null sku binds NULL, and sku=NULL is never true in SQL, so the lookup then finds
            // no row and returns null.
            if (sku == null) statement.bindNull(1) else statement.bindText(sku, 1)
            // Only the first matching row is read.
            if (!statement.step()) return null
            // Columns are found by name, so their order in the table does not matter. A missing
            // column makes getValue throw.
            val columns = (0 until statement.getColumnCount()).associateBy { statement.getColumnName(it) }
            fun text(name: String): String? = columns.getValue(name).let { if (statement.isNull(it)) null else statement.getText(it) }
            // status and type are parsed with valueOf, which throws for a stored name the enum
            // does not have.
            return PurchaseEntity(
                text("sku"), text("originalJson"), text("status")?.let { PurchaseStatus.valueOf(it) }, text("orderId"),
                text("purchaseToken"), text("type")?.let { ProductInfo.valueOf(it) }, text("title"), text("description"),
                columns.getValue("purchaseTime").let { if (statement.isNull(it)) null else statement.getLong(it) }, text("price")
            )
        } finally {
            statement.close()
        }
    }
}

/** The saved step of a suspended mergePurchases: its label, merger, iterator and current purchase. */
class MergeContinuation(@JvmField var merger: SkuMerger, completion: BaseContinuation) : CoroutineBase(0, completion) {
    /**
     * The sign bit marks a resume from invokeSuspend, and the remaining bits hold the step.
     */
    @JvmField
    var label = 0
    /**
     * The value the suspended lookup resumed with.
     */
    @JvmField
    var result: Any? = null
    lateinit var iterator: Iterator<*>
    lateinit var current: PurchaseEntity

    /**
     * A fresh frame around the same merger, starting at label 0.
     */
    override fun create(completion: Completion, value: Any?): Completion = MergeContinuation(merger, completion)

    /**
     * Stores the lookup's outcome and sets the sign bit, so mergePurchases reuses this frame
     * instead of wrapping it.
     */
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        // Empty lists are enough here, because the resume path reads iterator and current from
        // this frame.
        return SkuMerger.mergePurchases(merger, emptyList(), emptyList<Any?>(), this)
    }
}

/** The transaction body: mergePurchases over the list and the product types. */
class MergeLambda(
    private val merger: SkuMerger,
    private val list: List<PurchaseEntity>,
    private val responses: Collection<*>,
    completion: Completion?
) : TwoArgFunction {
    /**
     * The scope is not used, and completion must be a BaseContinuation.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? =
        SkuMerger.mergePurchases(merger, list, responses, completion as BaseContinuation)
}

/** Runs the body between beginTransaction and endTransaction, marked successful when it returns. */
class TransactionBlock(private val db: DatabaseHandle, private val body: TwoArgFunction, completion: Completion?) : TwoArgFunction {
    /**
     * Starts the block on the calling thread. It returns the body's value, or COROUTINE_SUSPENDED
     * if the body suspends.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? =
        (suspend {
            db.beginTransaction()
            try {
                // If the body suspends, this lambda suspends with it and the finally waits for the
                // resume, so the transaction stays open across the suspension.
                val result = suspendCoroutineUninterceptedOrReturn<Any?> { body.invoke(scope, it) }
                // Reached only when the body returns normally. If it throws, endTransaction runs
                // without this mark and the transaction is rolled back.
                db.setTransactionSuccessful()
                result
            } finally {
                db.endTransaction()
            }
        }).startCoroutineUninterceptedOrReturn(completion as Completion)
}

/** A body run with its scope: kind 4 wraps it in a transaction of db first. */
class ScopedBlock private constructor(private val body: TwoArgFunction, private val kind: Byte) : TwoArgFunction {
    constructor(body: TwoArgFunction, completion: Completion?, kind: Byte) : this(body, kind)
    constructor(db: DatabaseHandle, body: TwoArgFunction, completion: Completion?, kind: Byte) :
        this(TransactionBlock(db, body, completion), kind)

    /**
     * Forwards to body with the same scope and completion.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? = body.invoke(scope, completion)
}

/**
 * A suspended call that another thread completes: getResult gives the value if it is already
 * there, else COROUTINE_SUSPENDED and the value resumes the caller later.
 */
class SuspendedCall(private val resumeMode: Int, private val delegate: BaseContinuation) : BaseContinuation {
    /**
     * PENDING until the first of getResult or resumeWith, then a stored Result if the outcome came
     * first. SUSPENDED once getResult has returned COROUTINE_SUSPENDED, and DONE after delegate
     * has been resumed.
     */
    private val state = AtomicReference<Any?>(PENDING)

    override val context: CoroutineContext
        get() = delegate.context

    /** Cancelling the caller's job cancels the call. */
    fun initCancellability() {
        // Normal completion passes a null cause and changes nothing.
        context[Job]?.invokeOnCompletion { cause -> if (cause != null) cancel(cause) }
    }

    fun cancel(cause: Throwable) = resumeWith(Result.failure(cause))

    /**
     * Only the first outcome counts, so a cancel that arrives after the result is ignored. A
     * failed compareAndSet means the other side changed the state, so the loop reads it again.
     */
    override fun resumeWith(result: Result<Any?>) {
        while (true) {
            val current = state.get()
            if (current === PENDING) {
                if (state.compareAndSet(PENDING, result)) return
            } else if (current === SUSPENDED) {
                if (state.compareAndSet(SUSPENDED, DONE)) {
                    delegate.resumeWith(result)
                    return
                }
            } else {
                return
            }
        }
    }

    fun getResult(): Any? {
        if (state.compareAndSet(PENDING, SUSPENDED)) return CoroutineState.COROUTINE_SUSPENDED
        // The compareAndSet failed, so resumeWith already stored the outcome here: return its
        // value or throw its failure.
        val result = state.get() as Result<*>
        return result.getOrThrow()
    }

    private companion object {
        /**
         * Three distinct markers, compared by identity.
         */
        val PENDING = Any()
        val SUSPENDED = Any()
        val DONE = Any()
    }
}

/**
 * Runs the body on the transaction executor's thread, blocking it, with a TransactionElement whose
 * context is that thread's event loop, so nested transactions run there too; the outcome resumes call.
 */
class TransactionRunnable(
    private val context: CoroutineContext,
    private val call: SuspendedCall,
    private val db: DatabaseHandle,
    private val body: TwoArgFunction
) : Runnable {
    override fun run() {
        try {
            // Without the caller's interceptor, runBlocking uses its own event loop on this
            // executor thread, and that loop becomes the transaction context.
            val result = runBlocking(context.minusKey(ContinuationInterceptor)) {
                val transactionContext = coroutineContext[ContinuationInterceptor]!!
                // A runInTransaction nested inside the body finds this element and runs on this
                // same thread.
                withContext(TransactionElement(transactionContext)) {
                    suspendCoroutineUninterceptedOrReturn<Any?> { body.invoke(this, it) }
                }
            }
            call.resumeWith(Result.success(result))
        } catch (e: Throwable) {
            call.cancel(e)
        }
    }
}
