package unnamed

import crash.CrashReporter
import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.LocationRequest
import com.sybemex.jiffy.mediate.PurchaseStatus
import java.util.ArrayList

// Mode 0 logs the current device location, mode 1 refreshes the purchases of a PurchasedRepo.
class PurchaseRefreshCoroutine : SuspendLambda, Function2<Any?, Any?, Any?> {

    @JvmField var label: Byte = 0
    @JvmField val mode: Byte
    @JvmField var captured: Any? = null

    /**
     * Mode 1 keeps the repo in captured, and create hands it to every fresh instance.
     */
    constructor(repo: PurchasedRepo, completion: Continuation<Any?>?) : super(2, completion) {
        mode = 1
        captured = repo
    }

    /**
     * Mode 0 has no repo, so captured is free and later holds the first location across the second
     * suspension.
     */
    constructor(arity: Int, completion: Continuation<Any?>?) : super(arity, completion) {
        mode = 0
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val mode = this.mode
        val a = UnitValue.INSTANCE
        val y = p1 as CoroutineScope?
        val yz1 = p2 as Continuation<Any?>?
        return when (mode.toInt()) {
            // Both modes start the same way, with a fresh instance from create resumed with Unit.
            // Only invokeSuspend branches on mode.
            0 -> (create(yz1, y) as PurchaseRefreshCoroutine).invokeSuspend(a)
            else -> (create(yz1, y) as PurchaseRefreshCoroutine).invokeSuspend(a)
        }
    }

    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        return when (mode.toInt()) {
            0 -> PurchaseRefreshCoroutine(2, completion)
            else -> PurchaseRefreshCoroutine(captured as PurchasedRepo, completion)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (mode.toInt()) {
            0 -> {
                val suspended = CoroutineStatus.COROUTINE_SUSPENDED
                val label = this.label
                val previous: Location?
                val outcome: Any?
                when (label.toInt()) {
                    0, 1 -> {
                        val first: Any?
                        if (label.toInt() == 0) {
                            ResultHelper.throwOnFailure(result)
                            val provider = ServiceLocator.entryLocationInstance
                            // The label is set before the call, so a suspended read resumes at
                            // label 1 with the location as its result.
                            this.label = 1
                            // Without the coarse-location permission the read yields null and
                            // nothing suspends.
                            first = if (Checks.checkSelfPermission(provider.context as Context, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                                // one-shot read of the last known location
                                val continuation = OneShotContinuation(ContinuationHelper.intercepted(this))
                                val client: ApiClient = provider.locationClient as LocationClient
                                val builder = ApiCallBuilder()
                                builder.autoResolve = true
                                builder.runner = LocationCalls.LAST_LOCATION
                                builder.methodKey = 2414
                                val task = client.execute(0, builder.build())
                                task.addOnCompleteListener(CallbackAdapter(continuation, task))
                                continuation.awaitResult()
                            } else {
                                null
                            }
                            if (first === suspended) {
                                return suspended
                            }
                        } else {
                            ResultHelper.throwOnFailure(result)
                            first = result
                        }
                        previous = first as Location?
                        val provider = ServiceLocator.entryLocationInstance
                        // The first location is stored before suspending, so label 2 can restore
                        // it as previous.
                        this.captured = previous
                        this.label = 2
                        val second: Any? = if (Checks.checkSelfPermission(provider.context as Context, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                            // registers for location updates and waits for the callback to resume
                            val continuation = OneShotContinuation(ContinuationHelper.intercepted(this))
                            val request = LocationRequest.J()
                            request.o = 600000L
                            request.p = 300000L
                            request.l = 100
                            request.q = 1
                            val client: ApiClient = provider.locationClient as LocationClient
                            val registrationRequest = LocationRequest.J()
                            val callback = LocationResultCallback(provider, continuation)
                            // Uses the current thread's looper when there is no main looper, and
                            // fails if neither exists.
                            var mainLooper: Looper? = Looper.getMainLooper()
                            if (mainLooper == null) {
                                mainLooper = Looper.myLooper()
                                Checks.checkNotNull(mainLooper, "invalid null looper")
                            }
                            val simpleName = LocationResultCallback::class.java.simpleName
                            val listenerHandle = ListenerHandle(mainLooper, callback, simpleName)
                            val registration = UpdateRegistration()
                            registration.client = client
                            registration.active = true
                            registration.listenerHandle = listenerHandle
                            val registerCall = CallbackAdapter(registration, registrationRequest)
                            val builder = RegistrationBuilder()
                            builder.registerCall = registerCall
                            builder.unregisterCall = registration
                            builder.listenerHandle = listenerHandle
                            builder.methodKey = 2436
                            val key = listenerHandle.key
                            Checks.checkNotNull(key, "Key must not be null")
                            val handle = builder.listenerHandle
                            val methodKey = builder.methodKey
                            val register = RegisterOperation(builder, handle, methodKey)
                            val unregister = UnregisterOperation(builder, key)
                            // The listener must still hold a key before the registration is
                            // queued.
                            Checks.checkNotNull(handle.key, "Listener has already been released.")
                            val manager = client.apiManager
                            val taskSource = TaskSource()
                            manager.prepareTask(taskSource, methodKey, client)
                            val call = RegistrationCall(RegistrationPair(register, unregister), taskSource)
                            val counter = manager.requestCounter
                            val queued = QueuedCall(call, counter.get(), client)
                            val handler = manager.handler
                            handler.sendMessage(handler.obtainMessage(8, queued))
                            continuation.awaitResult()
                        } else {
                            null
                        }
                        // Without permission, second is null and the method goes straight on to
                        // logging.
                        if (second === suspended) {
                            return suspended
                        }
                        outcome = second
                    }
                    2 -> {
                        previous = this.captured as Location?
                        ResultHelper.throwOnFailure(result)
                        outcome = result
                    }
                    else -> {
                        ErrorHelper.reportIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val location = outcome as Location?
                val name = Thread.currentThread().name
                IndexLogger.logDebugLine("location..", name)
                // A null location is logged as the text "null".
                var s1: String = previous?.toString() ?: "null"
                IndexLogger.logDebugLine("location..", s1)
                s1 = location?.toString() ?: "null"
                IndexLogger.logDebugLine("location..", s1)

                return UnitValue.INSTANCE
            }
            else -> {
                val repo = captured as PurchasedRepo
                val purchaseMap = repo.purchaseCache
                val isPurchasingMut = repo.isPurchasing
                val config = repo.config
                val suspended = CoroutineStatus.COROUTINE_SUSPENDED
                val label = this.label
                // Only labels 0 to 3 are valid resume points.
                if (label.toInt() !in 0..3) {
                    ErrorHelper.reportIllegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                if (label.toInt() == 0) {
                    ResultHelper.throwOnFailure(result)
                }
                // Failures from any step, including a failed resume result, land in the catch
                // block. The coroutine then returns Unit instead of rethrowing.
                try {
                    var step = label.toInt()
                    var value = result
                    if (step == 0) {
                        // initial state calls
                        CoreUtils.runInTransaction(
                            config.database,
                            false,
                            true,
                            NameComparator(14)
                        )
                        isPurchasingMut.k(false)
                        // Each label is set before its suspending call, so a resume skips the
                        // steps already done. Resuming at 3 runs no step and goes straight to
                        // marking ready.
                        this.label = 1
                        if (repo.restorePurchases(this) === suspended) {
                            return suspended
                        }
                        step = 1
                    } else {
                        ResultHelper.throwOnFailure(value)
                    }
                    if (step == 1) {
                        val productsByType = repo.productsByType
                        this.label = 2
                        value = repo.queryProducts(productsByType, this)
                        if (value === suspended) {
                            return suspended
                        }
                        step = 2
                    }
                    if (step == 2) {
                        val productsForPurchase = value as List<*>

                        // collect into purchase cache
                        purchaseMap.clear()
                        for (item in productsForPurchase) {
                            val product = item as Purchase
                            purchaseMap[product.productId] = product
                        }

                        // collect into list of purchase statuses
                        val purchaseHistoryList = ArrayList<Any?>(ListUtils.collectionSizeOrDefault(productsForPurchase, 10))
                        // Every queried purchase is recorded with status PURCHASED, in query
                        // order.
                        for (item in productsForPurchase) {
                            val purchaseItem = repo.historyToRecord(
                                item as Purchase,
                                PurchaseStatus.PURCHASED
                            )
                            purchaseHistoryList.add(purchaseItem)
                        }

                        this.label = 3
                        if (SkuMerger.runInTransactionDefault(config, purchaseHistoryList, this) === suspended) {
                            return suspended
                        }
                    }
                    // Reached only when every step succeeds, so a failed refresh leaves this flag
                    // unchanged.
                    BillingState.ready.set(1)
                } catch (e: Exception) {
                    CrashReporter.getInstance().log("error in purchase")
                    CrashReporter.getInstance().recordException(e)
                    IndexLogger.logError("PurchasedRepo", "error getting data for billing", e)
                    // On failure the flag gets true, the reverse of the false set at the start of
                    // the refresh.
                    isPurchasingMut.k(true)
                }

                return UnitValue.INSTANCE
            }
        }
    }
}
