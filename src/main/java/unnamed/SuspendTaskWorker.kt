/*
 * Runs many small suspendable tasks through one state-machine class, SuspendTaskWorker, whose
 * caseId picks the body to run. The bodies cover timer ticks that refresh widgets and the running
 * notification, entry and work-name queries, settings and sync-config loading, flow forwarding
 * into channels, purchase consumption and reference-counted transactions. invoke builds a fresh
 * copy through create, bound to the given continuation, and runs invokeSuspend on it. Each body
 * does its work on the first pass, sets started, and passes itself as the continuation to a
 * suspending helper; if that helper suspends, the same worker is resumed later and takes its
 * second branch. The top-level helpers adapt kotlinx.coroutines, Room and flow calls to this
 * continuation-passing style, returning either a value or COROUTINE_SUSPENDED.
 */
package unnamed

import android.app.Notification
import android.content.Intent
import com.sybemex.jiffy.DebugActivity
import com.sybemex.jiffy.RunningTimeService
import com.sybemex.jiffy.widget.JiffyProjectListWidgetProvider
import com.sybemex.jiffy.widget.JiffySumWidgetProvider
import java.time.Instant
import java.time.ZonedDateTime
import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean
import app.daterange.DateRange
import app.data.query.TimeEntryRepository as EntryRepository
import androidx.room.RoomDatabase
import androidx.room.withTransaction
import com.sybemex.jiffy.data.AppDatabase
import dao.DaoHolder
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Coroutine body shared by several call sites; [caseId] selects which one runs.
 * [started] is set once the body has suspended, so the next call resumes it.
 */
class SuspendTaskWorker : CoroutineBlock, TwoArgFunction {
    /**
     * False on the first pass through invokeSuspend. It is set to true just before a body hands
     * this worker to a suspending call, so a resumption that re-enters invokeSuspend reads the
     * result instead of starting the work again.
     */
    @JvmField
    var started: Boolean = false

    /**
     * Fixed at construction, and both create and invokeSuspend switch on it. Values 0 to 24 have
     * their own bodies; create turns any other value into 25, which the last branch of
     * invokeSuspend handles.
     */
    @JvmField
    val caseId: Byte

    /**
     * Holds the first input of a body. Some bodies overwrite it before suspending so the resumed
     * pass can get it back: case 13 keeps its TransactionElement, case 20 its SyncSettingsLoader,
     * case 11 the new PreferenceMap and case 18 its scope.
     */
    @JvmField
    var state: Any? = null

    /**
     * The second input of a body, cast in invokeSuspend to the type its case expects; a value of
     * another type fails that cast with ClassCastException.
     */
    @JvmField
    val arg: Any?

    constructor(state: Any?, arg: Any?, completion: Completion?, caseId: Byte) : super(2, completion) {
        this.caseId = caseId
        this.state = state
        this.arg = arg
    }

    /**
     * Leaves state null. For the cases that need one, create sets state to the invoke value
     * afterwards; case 20 keeps it null until its body stores the loader.
     */
    constructor(arg: Any?, completion: Completion?, caseId: Byte) : super(2, completion) {
        this.caseId = caseId
        this.arg = arg
    }

    /**
     * Each call gets its own copy from create, so the receiver keeps started false and can be
     * invoked again. The copy runs at once with Unit as its first result and returns either the
     * body's value or COROUTINE_SUSPENDED.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(completion as Completion, value) as SuspendTaskWorker).invokeSuspend(UnitValue.INSTANCE)
    }

    /**
     * Builds one of two shapes of copy. Cases 0, 4, 6 to 8, 10, 12, 14 to 17, 19 and 23 carry over
     * this worker's state and arg. The others keep arg and take value as their state, except case
     * 20, which carries only arg. For example, case 1 is invoked with a CoroutineScope as value,
     * and that scope becomes the copy's state.
     */
    override fun create(completion: Completion, value: Any?): Completion {
        // The else branch builds a case-25 worker, so an unknown caseId runs the day-schedule body
        // rather than failing here.
        return when (caseId) {
            0.toByte() -> SuspendTaskWorker(state as DaoHolder?, arg as StoredItem?, completion, 0.toByte())
            1.toByte() -> {
                val worker = SuspendTaskWorker(arg as ScopedLaunch?, completion, 1.toByte())
                worker.state = value
                worker
            }
            2.toByte() -> {
                val worker = SuspendTaskWorker(arg as Flow<Any?>?, completion, 2.toByte())
                worker.state = value as Completion?
                worker
            }
            3.toByte() -> {
                val worker = SuspendTaskWorker(arg as Flow<Any?>?, completion, 3.toByte())
                worker.state = value
                worker
            }
            4.toByte() -> SuspendTaskWorker(state as AppDatabase?, arg as TransactionWork?, completion, 4.toByte())
            5.toByte() -> {
                val worker = SuspendTaskWorker(arg as List<*>?, completion, 5.toByte())
                worker.state = value
                worker
            }
            6.toByte() -> SuspendTaskWorker(state as ClientHolder?, arg as DebugActivity?, completion, 6.toByte())
            7.toByte() -> SuspendTaskWorker(state as EntryDialog?, arg as Dismissable?, completion, 7.toByte())
            8.toByte() -> SuspendTaskWorker(state as EntryDialog?, arg as Dismissable?, completion, 8.toByte())
            9.toByte() -> {
                val worker = SuspendTaskWorker(arg as Flow<Any?>?, completion, 9.toByte())
                worker.state = value
                worker
            }
            10.toByte() -> SuspendTaskWorker(state as PipeScope?, arg, completion, 10.toByte())
            11.toByte() -> {
                val worker = SuspendTaskWorker(arg as SettingsStore?, completion, 11.toByte())
                worker.state = value
                worker
            }
            12.toByte() -> SuspendTaskWorker(state as BillingClientHolder?, arg as PurchaseInfo?, completion, 12.toByte())
            13.toByte() -> {
                val worker = SuspendTaskWorker(arg as TransactionBody?, completion, 13.toByte())
                worker.state = value
                worker
            }
            14.toByte() -> SuspendTaskWorker(state as EntryRepository?, arg as ArrayList<*>?, completion, 14.toByte())
            15.toByte() -> SuspendTaskWorker(state as EntryRepository?, arg as String?, completion, 15.toByte())
            16.toByte() -> SuspendTaskWorker(state as EntryRepository?, arg as DateRange?, completion, 16.toByte())
            17.toByte() -> SuspendTaskWorker(state as EntryRepository?, arg as EntryRef?, completion, 17.toByte())
            18.toByte() -> {
                val worker = SuspendTaskWorker(arg as RunningTimeService?, completion, 18.toByte())
                worker.state = value
                worker
            }
            19.toByte() -> SuspendTaskWorker(state as AboutModel?, arg as AboutEvent?, completion, 19.toByte())
            20.toByte() -> SuspendTaskWorker(arg as SyncSettingsLoader?, completion, 20.toByte())
            21.toByte() -> {
                val worker = SuspendTaskWorker(arg as SettingsModel?, completion, 21.toByte())
                worker.state = value
                worker
            }
            22.toByte() -> {
                val worker = SuspendTaskWorker(arg as SuggestionSource?, completion, 22.toByte())
                worker.state = value
                worker
            }
            23.toByte() -> SuspendTaskWorker(state as SuggestionSource?, arg as SuggestionTarget?, completion, 23.toByte())
            24.toByte() -> {
                val worker = SuspendTaskWorker(arg as ValueSink?, completion, 24.toByte())
                worker.state = value
                worker
            }
            else -> SuspendTaskWorker(state as ZonedDateTime?, arg as ScheduleListener?, completion, 25.toByte())
        }
    }

    /**
     * Called once with Unit and then once for each resumption. Every branch passes result to
     * throwOnFailure on both the first and the resumed pass. A returned COROUTINE_SUSPENDED tells
     * the caller that this worker will be resumed later with the helper's value.
     */
    public override fun invokeSuspend(result: Any?): Any? {
        val unit: Any = UnitValue.INSTANCE
        val suspended: Any = CoroutineState.COROUTINE_SUSPENDED
        return when(caseId) {
            // Starts launch.block over a PipeScope built from launch.pipe and the scope's context.
            // onFinished runs once the block has returned a value, either directly or through a
            // resumption. A null pipe fails in PipeScope's constructor with
            // IllegalArgumentException.
            1.toByte() -> {
                val launch = arg as ScopedLaunch
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val self = state as CoroutineScope
                    val pipe = launch.pipe as Pipe?
                    val context = self.context()
                    val pipeScope = PipeScope(pipe, context)
                    // The block must itself be a SuspendTaskWorker. Its invoke copies it and runs
                    // it with this worker as the completion, so when it suspends, its later result
                    // resumes this branch.
                    val job = launch.block as SuspendTaskWorker
                    started = true
                    if (job.invoke(pipeScope, this) === suspended) return suspended
                }
                (launch.onFinished as Runnable).run()
                unit
            }

            // Emits the state value once into the sink given as arg, then completes with Unit.
            24.toByte() -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    unit
                } else {
                    ResultChecks.throwOnFailure(result)
                    val value = state
                    val self = arg as ValueSink
                    started = true
                    if (self.emit(value, this) === suspended) suspended else unit
                }
            }

            // For example, if the latest active entry has id 7 and the EntryRef gives 5, the
            // result is null. The result is also null when there is no active entry at all.
            17.toByte() -> {
                val loaded: Any?
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    loaded = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val stream = (state as EntryRepository).dao.latest()
                    started = true
                    // firstOrNull may return the entry directly or suspend. Either way, loaded
                    // ends up holding the entry or null for the comparison below.
                    loaded = CoroutineHelpers.firstOrNull(stream, this)
                    if (loaded === suspended) return suspended
                }
                val entry = loaded as TimeEntry?
                // Only the latest entry with the requested id counts
                if (entry != null && CoreFunctions.areEqual(entry.id, (arg as EntryRef).id())) entry else null
            }

            // Cases 7 and 8 share one body. The entry held by the dialog's LiveData is written in
            // a transaction, with kind 0 for case 7 and kind 1 for case 8, taken from caseId - 7.
            // When the LiveData holds null, nothing is written, started stays false, and dismiss
            // still runs.
            7.toByte(), 8.toByte() -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val entry = (state as EntryDialog).entry.value() as EntryRecord?
                    if (entry != null) {
                        val dao = AppGraph.database().itemDao()
                        started = true
                        // These flags make the call non-read-only and run it inside a transaction;
                        // the read queries of cases 0 and 15 use the same call with the flags
                        // reversed.
                        val outcome = DbCalls.performSuspending(
                            this,
                            dao.database,
                            false,
                            true,
                            EntryUpdate(dao, entry, (caseId - 7).toByte())
                        )
                        if (outcome === suspended) return suspended
                    }
                }
                (arg as Dismissable).dismiss()
                unit
            }

            // Each round broadcasts an update to both widget providers, refreshes or cancels the
            // running notification, and then waits 5000 ms while the last active entry is still
            // running. The loop is left only at the Job check at its top. After stopTimer the loop
            // goes round again, and it ends there only if the Job is by then inactive.
            18.toByte() -> {
                val service = arg as RunningTimeService
                val self = state as CoroutineScope
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    Logger.debug("timerJob", "Started")
                }
                // A resumption after the delay re-enters invokeSuspend and starts this loop from
                // the top, so the Job check, the broadcasts and the notification update run once
                // per tick.
                while (true) {
                    // With no Job in the context, this check never stops the loop; once the Job is
                    // inactive, the body returns Unit.
                    val job = self.context().get(Job.Key) as Job?
                    if (job != null && !job.isActive()) break
                    Logger.debug("timerJob", "Send tick")
                    Logger.debug("Ticker", "Sending tick")
                    // The frequency is read from the service each round, so a change takes effect
                    // on the next tick.
                    val frequency: Long = service.updateFrequency.toLong()

                    run {
                        // Both broadcasts carry the same action and frequency extra; they differ
                        // only in the provider class they are addressed to.
                        val intent = Intent(service, JiffySumWidgetProvider::class.java)
                        intent.action = "com.sybemex.intent.jiffy.EntityTimeUpdate"
                        intent.putExtra("com.sybemex.jiffy.EXTRA_ENTITY_TIME_UPDATE_FREQUENCY", frequency)
                        service.sendBroadcast(intent)
                    }

                    run {
                        val intent = Intent(service, JiffyProjectListWidgetProvider::class.java)
                        intent.action = "com.sybemex.intent.jiffy.EntityTimeUpdate"
                        intent.putExtra("com.sybemex.jiffy.EXTRA_ENTITY_TIME_UPDATE_FREQUENCY", service.updateFrequency.toLong())
                        service.sendBroadcast(intent)
                    }

                    // The repository is read as a static member of RunningTimeService, not through
                    // the service instance given in arg.
                    val repository = RunningTimeService.repository
                    val entry1 = repository.lastEntry()

                    run {
                        val entry = entry1
                        Logger.debug("RunningTimeService", "updateNotification() called $entry")

                        if (entry != null) {
                            // The same notification id is used to post and to cancel. Each tick
                            // therefore replaces the previous running notification, and a null
                            // from the factory removes it.
                            val notification: Notification? = NotificationFactory.running(service, entry, true)
                            Logger.debug("RunningTimeService", "running notification : $notification")
                            if (notification == null) {
                                NotificationPoster(service).cancel(133)
                            } else {
                                NotificationPoster(service).notify(133, notification)
                            }

                            TimeEntry.duration(entry).toMillis()
                        }
                    }

                    val entry2 = repository.lastEntry()
                    if (entry2 != null) {
                        // Only a running entry keeps the timer going; a stopped or missing entry
                        // logs the reason and leads to stopTimer.
                        if (entry2.isRunning()) {
                            state = self
                            started = true
                            // started and state are set first, so the resumed pass five seconds
                            // later finds this scope and goes straight back into the loop.
                            if (CoroutineHelpers.delay(5000L, this) === suspended) return suspended
                            continue
                        }
                        Logger.debug("timerJob", "Stopping because $entry2 is not running")
                    } else {
                        Logger.debug("timerJob", "Stopping because forceGetLastEntry returned null")
                    }
                    service.stopTimer("from within")
                }
                unit
            }

            // Returns the first value emitted for the range's start and end instants. The helper's
            // return value is passed up as it is, so it is either that value or
            // COROUTINE_SUSPENDED; the resumed pass returns what it is given.
            16.toByte() -> {
                val range = arg as DateRange
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val dao = (state as EntryRepository).dao
                    val startDate: Instant = range.start.toInstant()
                    val endDate: Instant = range.end.toInstant()
                    val stream = dao.entriesBetween(startDate, endDate)
                    started = true
                    CoroutineHelpers.first(stream, this)
                }
            }

            // Reads the first emitted preferences value and builds params.config from its five
            // sync keys. For example, a map holding sync_enabled = true and sync_timeout = 30
            // gives SyncConfig(true, null, 30, null, null). A key that holds a value of another
            // type fails its cast with ClassCastException.
            20.toByte() -> {
                val params: SyncSettingsLoader
                val loaded: Any?
                if (started) {
                    params = state as SyncSettingsLoader
                    ResultChecks.throwOnFailure(result)
                    loaded = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    params = arg as SyncSettingsLoader
                    val preferences = ((params.source as SettingsSource).model as SettingsModel).preferenceFlow
                    // Stored before suspending because the resumed pass reads params from state,
                    // not from arg.
                    state = params
                    started = true
                    loaded = CoroutineHelpers.first(preferences, this)
                    if (loaded === suspended) return suspended
                }

                // The values are copied into a new insertion-ordered map before the lookups; a
                // missing key reads as null.
                val googleSyncSettings = LinkedHashMap(Collections.unmodifiableMap((loaded as PreferenceMap).values))
                AtomicBoolean(true)

                params.config = SyncConfig(
                    googleSyncSettings[SyncSettingsLoader.BOOLEAN_KEY] as Boolean?,
                    googleSyncSettings[SyncSettingsLoader.DOUBLE_KEY] as Double?,
                    googleSyncSettings[SyncSettingsLoader.INT_KEY] as Int?,
                    googleSyncSettings[SyncSettingsLoader.SECOND_INT_KEY] as Int?,
                    googleSyncSettings[SyncSettingsLoader.LONG_KEY] as Long?
                )
                unit
            }

            // Waits for prepare, then hands arg to the pipe's channel. On both passes the value is
            // delivered only after prepare has finished.
            10.toByte() -> {
                val pipeScope = state as PipeScope
                if (started) {
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val pipe = pipeScope.pipe
                    started = true
                    if (pipe.prepare(this) === suspended) return suspended
                }
                pipeScope.pipe.deliver(arg)
                unit
            }

            // Copies the current PreferenceMap into a new writable one, saves it through the
            // SettingsStore in arg, and returns the new map. The same map is returned whether save
            // finishes at once or after a resumption.
            11.toByte() -> {
                if (started) {
                    val settings = state as PreferenceMap
                    ResultChecks.throwOnFailure(result)
                    settings
                } else {
                    ResultChecks.throwOnFailure(result)
                    val googleSyncSettings = LinkedHashMap(Collections.unmodifiableMap((state as PreferenceMap).values))
                    val settings = PreferenceMap(googleSyncSettings, false)
                    val placeholderSyncJob = arg as SettingsStore

                    // Stored before save so the resumed pass can return the same map from state.
                    state = settings

                    started = true

                    if (placeholderSyncJob.save(settings, this) === suspended) return suspended

                    settings
                }
            }

            // Passes the item, which may be null, to the source's select and returns whatever
            // select gives, including COROUTINE_SUSPENDED; the resumed pass returns the resumption
            // value.
            22.toByte() -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val item = state as SuggestionItem?
                    val source = arg as SuggestionSource
                    started = true
                    source.select(item, this)
                }
            }

            // Hands the event, which may be null, to the handler held by the model's HandlerRef
            // and then completes with Unit. The held object must implement EventHandler, or the
            // cast fails.
            19.toByte() -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    unit
                } else {
                    ResultChecks.throwOnFailure(result)
                    val handlerRef = (state as AboutModel).handlerRef
                    val event = arg as AboutEvent?
                    started = true
                    val outcome = (handlerRef.handler as EventHandler).handle(event, this)
                    if (outcome === suspended) suspended else unit
                }
            }

            // Mirrors the notification setting into the sink given as state. The current value is
            // posted as a SettingChanged event unless it is still LoadingSetting. The setting's
            // StateFlow is then collected, and each value lands in a fresh ValueHolder before it
            // is forwarded.
            21.toByte() -> {
                val settingsModel = arg as SettingsModel
                val mapping = settingsModel.notificationSetting
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    unit
                } else {
                    ResultChecks.throwOnFailure(result)
                    val sink = state as ValueSink?
                    val value = mapping.getValue() as NotificationSetting
                    // SettingsModel starts the setting at LoadingSetting, so no event is posted
                    // until a real value has been set.
                    if (value !is LoadingSetting) {
                        settingsModel.events.post(SettingChanged(value))
                    }
                    val block = UiBlock(value, null, 5.toByte())
                    started = true
                    // Kind 2 forwards to another collector, here the sink from state; with a null
                    // sink, the first forwarded value fails that cast.
                    val forwarding = ForwardingSink(sink, 2.toByte())
                    val holder = ValueHolder()
                    // A StateFlow emits its current value first, so the sink receives the present
                    // setting at once and then each change that differs from it.
                    mapping.collect(CollectingSink(holder, forwarding, block), this)
                    // Collecting this stream never completes normally
                    suspended
                }
            }

            // Consumes the purchase token through the billing client and returns the awaited
            // deferred value. A null token goes to ArgumentErrors.fail, and nothing is sent to the
            // client.
            12.toByte() -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val billingContext = (state as BillingClientHolder).client
                    val consumeParams: String? = (arg as PurchaseInfo).purchaseToken
                    if (consumeParams != null) {
                        val request = ConsumeRequest(1.toByte())
                        request.token = consumeParams
                        started = true
                        // The deferred is created and tied to the listener before consume runs, so
                        // a listener called synchronously still completes it. The consume
                        // extension in this file does exactly that with null, so await returns
                        // null without suspending.
                        val deferred = CoroutineHelpers.newDeferred()
                        val listener = ConsumeListener(9.toByte(), false)
                        listener.deferred = deferred
                        billingContext.consume(request, listener)
                        deferred.await(this)
                    } else {
                        ArgumentErrors.fail("Purchase token must be set")
                        null
                    }
                }
            }

            // Loads all suggestions, waiting if loadAll suspends, and shows them on the target;
            // the loaded value must be a Set.
            23.toByte() -> {
                val loaded: Any?
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    loaded = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val myDeferred = state as SuggestionSource
                    started = true
                    loaded = myDeferred.loadAll(this)
                    if (loaded === suspended) return suspended
                }
                (arg as SuggestionTarget).show(loaded as Set<*>)

                unit
            }

            // Runs a transaction body under the TransactionElement of the scope's context and
            // counts itself in its refCount while the body runs. For example, a count of 0 becomes
            // 1 before the body, returns to 0 afterwards, and the body's value is returned. A
            // decrement that leaves the count below zero sends StateErrors.fail instead.
            13.toByte() -> {
                var element: TransactionElement
                var value: Any?
                if (started) {
                    element = state as TransactionElement
                    try {
                        ResultChecks.throwOnFailure(result)
                        value = result
                    } catch (e: Throwable) {
                        // A failed resumption still releases the count; the error is rethrown
                        // unless the count has dropped below zero.
                        if (element.refCount.decrementAndGet() >= 0) throw e
                        StateErrors.fail("Transaction was never started or was already released.")
                        return null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    // The context must hold a TransactionElement. A missing one fails this
                    // non-null cast before the count is touched, so nothing needs releasing.
                    element = (state as CoroutineScope).context().get(TransactionElement.KEY) as TransactionElement
                    element.refCount.incrementAndGet()
                    try {
                        val body = arg as TransactionBody
                        // The element replaces the scope in state so the resumed pass can release
                        // the same count.
                        state = element
                        started = true
                        value = body.run(this)
                        if (value === suspended) return suspended
                    } catch (e: Throwable) {
                        if (element.refCount.decrementAndGet() >= 0) throw e
                        StateErrors.fail("Transaction was never started or was already released.")
                        return null
                    }
                }
                // The normal exit. Each start is matched by exactly one decrement across both
                // passes, either here or in one of the catch blocks.
                if (element.refCount.decrementAndGet() >= 0) {
                    value
                } else {
                    StateErrors.fail("Transaction was never started or was already released.")
                    null
                }
            }

            // Writes the list's key-value pairs into the PreferencesScope given as state, then
            // completes with Unit.
            5.toByte() -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    unit
                } else {
                    ResultChecks.throwOnFailure(result)
                    val prefix = state as PreferencesScope?
                    val writer = Helpers.preferenceWriter
                    val list = arg as List<*>?

                    started = true

                    if (writer.apply(list, prefix, this) === suspended) suspended else unit
                }
            }

            // Builds a LIKE pattern with a leading and a trailing % and each space turned into %,
            // so "team meeting" becomes "%team%meeting%". Two adjacent spaces give "%%", which
            // matches the same as one. A null text fails in Text.replace with
            // NullPointerException.
            15.toByte() -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val queryTerms = (state as EntryRepository).dao
                    val wildcardSearch = Strings.concat("%", Text.replace(arg as String?, " ", "%"), "%")

                    started = true

                    // A read-only call outside a transaction; its value or COROUTINE_SUSPENDED is
                    // returned directly.
                    DbCalls.performSuspending(this, queryTerms.database, true, false, LikeQuery(wildcardSearch, 3.toByte()))
                }
            }

            // Runs a read-only DAO block on the item and returns its result, passing
            // COROUTINE_SUSPENDED up unchanged.
            0.toByte() -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val holder = state as DaoHolder
                    val item = arg as StoredItem?

                    started = true
                    val projectShortcut = holder.dao
                    DbCalls.performSuspending(this, projectShortcut.database, true, false, DaoTransaction(projectShortcut, item, 2.toByte()))
                }
            }

            // Writes the given id order inside a transaction and then completes with Unit.
            14.toByte() -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    unit
                } else {
                    ResultChecks.throwOnFailure(result)
                    val queryTerms = (state as EntryRepository).dao
                    val entityIdsOrder = arg as ArrayList<*>?

                    started = true
                    val outcome = DbCalls.performSuspending(this, queryTerms.database, false, true, EntryOrderUpdate(queryTerms, entityIdsOrder, 0.toByte()))
                    if (outcome === suspended) suspended else unit
                }
            }

            // Collects the flow in arg into the collector held as state; a null collector fails
            // once collection starts.
            3.toByte() -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    unit
                } else {
                    ResultChecks.throwOnFailure(result)
                    val terms = state as ValueSink?
                    val entityIdsOrder = arg as Flow<Any?>
                    started = true
                    if (entityIdsOrder.collectInto(terms, this) === suspended) suspended else unit
                }
            }

            // Collects the flow into the channel of the PipeScope held as state; each value goes
            // through a kind 0 ForwardingSink to Pipe.deliver.
            9.toByte() -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    unit
                } else {
                    ResultChecks.throwOnFailure(result)
                    val coroutineScope = state as PipeScope?
                    val source = arg as Flow<Any?>
                    val sink = ForwardingSink(coroutineScope, 0.toByte())
                    started = true
                    if (source.collectInto(sink, this) === suspended) suspended else unit
                }
            }

            // Lists the WorkManager rows whose names start with the two service prefixes and shows
            // them in the debug activity's log on the main thread. Both queries run blocking on
            // the thread that runs this body, before the switch to the main thread.
            6.toByte() -> {
                val database = (state as ClientHolder).client
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    unit
                } else {
                    ResultChecks.throwOnFailure(result)
                    val backgroundServices = DbCalls.performBlocking(database, true, false, LikeQuery("RunningTimeService%", 1.toByte())) as List<*>
                    val removeServices = DbCalls.performBlocking(database, true, false, LikeQuery("RemoveRunningNotificationService%", 1.toByte())) as List<*>
                    // Lists.plus puts the running-service rows first, and the stable sort only
                    // reorders them by last enqueue time, so two rows with equal times keep that
                    // order.
                    val removeServices1 = Lists.sortedWith(Lists.plus(backgroundServices, removeServices), ItemComparator(5.toByte()))
                    val activity = arg as DebugActivity?
                    val block = UiBlock(activity, removeServices1, null, 0.toByte())
                    started = true
                    // withContext switches to Dispatchers.Main only for the UiBlock, which writes
                    // the rows into the log text.
                    if (CoreFunctions.withContext(MainDispatcher.dispatcher, block, this) === suspended) suspended else unit
                }
            }

            // Sends every value of the flow in arg to the collector held as state; emitTo is the
            // same call as collectInto.
            2.toByte() -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    unit
                } else {
                    ResultChecks.throwOnFailure(result)
                    val terms = state as FlowCollector<Any?>?
                    val projectParams = arg as Flow<Any?>
                    started = true
                    if (projectParams.emitTo(terms, this) === suspended) suspended else unit
                }
            }

            // Runs the TransactionWork inside a Room transaction on the database held as state and
            // returns its result, passing COROUTINE_SUSPENDED up unchanged.
            4.toByte() -> {
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val projectDao = state as AppDatabase
                    val shortcut = arg as TransactionWork?
                    val block = TransactionBlock(projectDao, null, shortcut, 1.toByte())

                    started = true
                    projectDao.runInTransaction(false, block, this)
                }
            }

            else -> {
                // Hands each list the day's stream emits to the ScheduleListener in arg, together
                // with the time that was asked about.
                val time = state as ZonedDateTime
                if (started) {
                    ResultChecks.throwOnFailure(result)
                    unit
                } else {
                    ResultChecks.throwOnFailure(result)
                    // The day's bounds take the local date of time but are placed in the zone from
                    // Zones.current(), not in time's own zone. For example, a time at 22:00 gives
                    // 00:00 to 23:59:59.999999999 of that date in that zone.
                    val repository = AppGraph.entryRepository()
                    // Entries of the whole day containing the given time
                    val stream = repository.entriesInRange(
                        Helpers.toRangeStart(Helpers.dayStart(time), Zones.current()),
                        Helpers.toRangeEnd(Helpers.dayEnd(time), Zones.current())
                    )
                    val entry = arg as ScheduleListener?
                    val sink = ScheduleSink(entry, time, 1.toByte())

                    started = true
                    // The stream is collected with no limit, so this body completes only when the
                    // stream does.
                    if (stream.collect(sink, this) === suspended) suspended else unit
                }
            }
        }
    }
}

/** The time-entry DAO of the repository (app.data.query.TimeEntryRepository.daoRoom). */
private val EntryRepository.dao: dao.DaoHolder
    get() = daoRoom

/**
 * Another name for DbCalls; both refer to the same object.
 */
typealias DatabaseCalls = DbCalls

/**
 * The DAO calls of the coroutine bodies, which pass their continuation first; the work is
 * CoreUtils.performBlocking / performSuspending on Room.
 */
object DbCalls {
    @JvmStatic
    fun performBlocking(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: ConnectionBlock): Any? =
        CoreUtils.performBlocking(db, isReadOnly, inTransaction, block)

    /**
     * The suspend lambda is started directly on the given continuation. If CoreUtils finishes
     * without suspending, its value comes back here; otherwise COROUTINE_SUSPENDED is returned,
     * and the continuation later receives the value.
     */
    @JvmStatic
    fun performSuspending(completion: Completion, db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: ConnectionBlock): Any? =
        (suspend { CoreUtils.performSuspending(db, isReadOnly, inTransaction, block) }).startCoroutineUninterceptedOrReturn(completion)

    /** The same for the Java DAO steps (ActionDispatcher, DatabaseOperation): next(connection). */
    @JvmStatic
    fun performBlocking(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: NextValueFunction<Any?>): Any? =
        performBlocking(db, isReadOnly, inTransaction) { connection: SqlConnection -> block.next(connection) }

    /**
     * Adapts a NextValueFunction to the block form by calling next with the connection, as the
     * blocking overload above does.
     */
    @JvmStatic
    fun performSuspending(completion: Completion, db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: NextValueFunction<Any?>): Any? =
        performSuspending(completion, db, isReadOnly, inTransaction) { connection: SqlConnection -> block.next(connection) }
}

/** kotlinx.coroutines' withContext and equality, for bodies that pass their continuation first. */
object CoreFunctions {
    /**
     * Runs block within context, and its result goes to completion. Inside withContext,
     * suspendCoroutineUninterceptedOrReturn gives the block the inner continuation, so a block
     * that returns COROUTINE_SUSPENDED keeps withContext open until it resumes that continuation.
     */
    @JvmStatic
    fun withContext(context: CoroutineContext, block: TwoArgFunction, completion: Completion): Any? =
        (suspend {
            kotlinx.coroutines.withContext(context) {
                suspendCoroutineUninterceptedOrReturn<Any?> { block.invoke(this, it) }
            }
        }).startCoroutineUninterceptedOrReturn(completion)

    /**
     * Null-safe equality through equals: two nulls are equal, and null never equals a non-null
     * value.
     */
    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = first == second
}

object MainDispatcher {
    @JvmStatic
    val dispatcher: CoroutineContext
        get() = Dispatchers.Main
}

object Lists {
    /**
     * Concatenates in order: every element of first, then every element of second.
     */
    @JvmStatic
    fun plus(first: List<*>, second: List<*>): List<Any?> = first + second

    /**
     * Returns a new sorted list. The sort is stable, so elements that compare equal keep their
     * order.
     */
    @JvmStatic
    fun sortedWith(list: List<Any?>, comparator: Comparator<Any?>): List<Any?> = list.sortedWith(comparator)
}

/** One WorkManager work name with its work's id, state and last enqueue time. */
class WorkNameRow(
    @JvmField val name: String,
    @JvmField val workSpecId: String,
    @JvmField val state: androidx.work.WorkInfo.State,
    @JvmField val lastEnqueueTime: Long
) {
    /**
     * The line each row shows in the debug log: name, state, the enqueue time as a date, and the
     * work id in parentheses.
     */
    override fun toString(): String = "$name  $state  enqueued ${java.util.Date(lastEnqueueTime)}  ($workSpecId)"
}

/** A query block; kind 1 lists the WorkManager work names like [pattern] (work database). */
class LikeQuery(@JvmField val pattern: String, @JvmField val kind: Byte) : ConnectionBlock {
    /**
     * Kind 1 joins WorkName with WorkSpec and returns one WorkNameRow per matching name, in the
     * order the rows come back; any other kind throws.
     */
    override fun invoke(connection: SqlConnection): Any? {
        if (kind.toInt() != 1) {
            // The entry-note search (kind 3) is TimeEntryRepository's; no block here serves it yet.
            throw UnsupportedOperationException("LikeQuery kind $kind")
        }
        val statement = connection.prepare(
            "SELECT WorkName.name, WorkSpec.id, WorkSpec.state, WorkSpec.last_enqueue_time FROM WorkName " +
                "JOIN WorkSpec ON WorkSpec.id = WorkName.work_spec_id WHERE WorkName.name LIKE ?"
        )
        // The finally closes the statement on the normal return and on any exception from binding,
        // stepping or reading a row.
        try {
            // The pattern is bound as given, so the caller supplies the wildcards, such as the
            // trailing % of "RunningTimeService%".
            statement.bindText(pattern, 1)
            val rows = ArrayList<WorkNameRow>()
            while (statement.step()) {
                rows.add(
                    WorkNameRow(
                        statement.getText(0),
                        statement.getText(1),
                        androidx.work.impl.model.WorkTypeConverters.intToState(statement.getLong(2).toInt()),
                        statement.getLong(3)
                    )
                )
            }
            // Empty when no name matches.
            return rows
        } finally {
            statement.close()
        }
    }
}

/** kind 5 orders work rows by their last enqueue time, oldest first. */
class ItemComparator(@JvmField val kind: Byte) : Comparator<Any?> {
    /**
     * Orders by lastEnqueueTime ascending, so the oldest work comes first; both values must be
     * WorkNameRow.
     */
    override fun compare(first: Any?, second: Any?): Int = when (kind.toInt()) {
        5 -> (first as WorkNameRow).lastEnqueueTime.compareTo((second as WorkNameRow).lastEnqueueTime)
        else -> throw UnsupportedOperationException("ItemComparator kind $kind")
    }
}

/**
 * A block that withContext runs on the main thread. Kind 0 shows DebugActivity's work rows in its
 * log text.
 */
class UiBlock : CoroutineBase, TwoArgFunction {
    /**
     * For kind 0, first is the DebugActivity and second the list of rows.
     */
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val kind: Byte

    constructor(first: Any?, second: Any?, completion: Completion?, kind: Byte) : super(2, completion) {
        this.first = first
        this.second = second
        this.kind = kind
    }

    constructor(first: Any?, completion: Completion?, kind: Byte) : this(first, null, completion, kind)

    /**
     * Each call runs a fresh copy bound to the given continuation, as SuspendTaskWorker.invoke
     * does.
     */
    override fun invoke(value: Any?, completion: Any?): Any? =
        (create(completion as Completion, value) as UiBlock).invokeSuspend(UnitValue.INSTANCE)

    override fun create(completion: Completion, value: Any?): Completion = UiBlock(first, second, completion, kind)

    override fun invokeSuspend(result: Any?): Any? {
        ResultChecks.throwOnFailure(result)
        when (kind.toInt()) {
            0 -> {
                // A null activity skips the update. Each row becomes text through its toString,
                // and the rows are joined by newlines.
                val activity = first as DebugActivity? ?: return UnitValue.INSTANCE
                activity.requireBinding().logText.text = (second as List<*>).joinToString("\n")
            }
            // Kind 5 (the notification-setting screen) belongs to SettingsModel, which is not written yet.
            else -> throw UnsupportedOperationException("UiBlock kind $kind")
        }
        return UnitValue.INSTANCE
    }
}

/** A transaction body that takes its continuation: value, or COROUTINE_SUSPENDED. */
fun interface TransactionBody {
    /**
     * Returns the body's value directly, or COROUTINE_SUSPENDED when it will resume completion
     * later.
     */
    fun run(completion: Completion): Any?
}

/* kotlinx.coroutines' flows, for the bodies that pass their continuation last. */
typealias ValueSink = kotlinx.coroutines.flow.FlowCollector<Any?>

/**
 * Emits one value and completes with Unit, suspending only if the collector's emit does.
 */
fun kotlinx.coroutines.flow.FlowCollector<Any?>.emit(value: Any?, completion: Completion): Any? =
    (suspend { emit(value); UnitValue.INSTANCE }).startCoroutineUninterceptedOrReturn(completion)

/** Collects every value of the flow into the sink. */
fun kotlinx.coroutines.flow.Flow<Any?>.collectInto(sink: kotlinx.coroutines.flow.FlowCollector<Any?>?, completion: Completion): Any? =
    (suspend { collect(sink!!); UnitValue.INSTANCE }).startCoroutineUninterceptedOrReturn(completion)

/**
 * Used by case 2.
 */
fun kotlinx.coroutines.flow.Flow<Any?>.emitTo(sink: kotlinx.coroutines.flow.FlowCollector<Any?>?, completion: Completion): Any? =
    collectInto(sink, completion)

/** The channel a producing coroutine sends its values into: prepare waits for room, deliver sends. */
class Pipe(@JvmField val channel: kotlinx.coroutines.channels.SendChannel<Any?>) {
    // Suspends through kotlinx.coroutines.yield, then returns Unit.
    fun prepare(completion: Completion): Any? =
        (suspend { kotlinx.coroutines.yield(); UnitValue.INSTANCE }).startCoroutineUninterceptedOrReturn(completion)

    // Does not wait: trySend returns at once without suspending.
    fun deliver(value: Any?) {
        channel.trySend(value)
    }
}

/** A producing coroutine's scope: its context and the pipe its values go into. */
class PipeScope(pipe: Pipe?, @JvmField val context: CoroutineContext) : CoroutineScope {
    /**
     * A null pipe is rejected at construction with IllegalArgumentException, so every PipeScope
     * has a pipe.
     */
    @JvmField
    val pipe: Pipe = pipe ?: throw IllegalArgumentException("a PipeScope needs a pipe")

    override val coroutineContext: CoroutineContext
        get() = context
}

/** A producer to start: the block runs with a PipeScope over pipe, then onFinished runs. */
class ScopedLaunch(@JvmField val pipe: Pipe?, @JvmField val block: Any?, @JvmField val onFinished: Runnable)

/** A collector that hands each value on: kind 0 into a PipeScope's pipe, kind 2 to another collector. */
class ForwardingSink(@JvmField val target: Any?, @JvmField val kind: Byte) : kotlinx.coroutines.flow.FlowCollector<Any?> {
    /**
     * Kind 0 sends through the pipe without suspending; any other kind forwards with a suspending
     * emit on target.
     */
    override suspend fun emit(value: Any?) {
        if (kind == 0.toByte()) (target as PipeScope).pipe.deliver(value)
        else (target as kotlinx.coroutines.flow.FlowCollector<Any?>).emit(value)
    }
}

/** Kotlin's string concatenation and replace, as static calls. */
object Strings {
    /**
     * Joins the parts with no separator; a null part adds the text "null".
     */
    @JvmStatic
    fun concat(vararg parts: Any?): String = parts.joinToString("")

    /** Kotlin's lastIndexOf(char) with defaults: mask bit 2 searches from the end, as the default start. */
    @JvmStatic
    fun lastIndexOf(text: String, char: Char, startIndex: Int, mask: Int): Int =
        text.lastIndexOf(char, if (mask and 2 != 0) text.length - 1 else startIndex)
}

object Text {
    /**
     * Replaces every occurrence; a null text throws NullPointerException.
     */
    @JvmStatic
    fun replace(text: String?, oldValue: String, newValue: String): String = text!!.replace(oldValue, newValue)
}

/* Case 0, 7, 8, 14, 17: the time-entry DAO and its connection blocks. */
private val DaoHolder.dao: DaoHolder
    get() = this

/** The latest active entry, or null: the last of the active-entry stream's list. */
private fun DaoHolder.latest(): kotlinx.coroutines.flow.Flow<Any?> =
    kotlinx.coroutines.flow.flow { (entryFlow() as kotlinx.coroutines.flow.Flow<List<Any?>>).collect { emit(it.lastOrNull()) } }

/** A stored row that a DAO transaction reads (case 0). */
class StoredItem

/** A reference to a time entry by its id (case 17). */
fun interface EntryRef {
    /**
     * Compared by equals with the latest entry's id in case 17.
     */
    fun id(): Any?
}

typealias EntryRecord = app.model3.RoomTimeEntry

/** What an entry dialog closes with. */
fun interface Dismissable {
    fun dismiss()
}

/** An entry dialog's model: the entry it shows. */
class EntryDialog(@JvmField val entry: androidx.lifecycle.LiveData<EntryRecord?>)

/**
 * Reads LiveData.value, which is null until a value is set.
 */
fun <T> androidx.lifecycle.LiveData<T>.value(): T? = value

/** The app's database and repositories (app.di.AppContainer). */
object AppGraph {
    /**
     * Both the database and the entry repository are fetched from app.di.AppContainer on each
     * call.
     */
    @JvmStatic
    fun database(): AppDatabase = app.di.AppContainer.getDatabase()

    @JvmStatic
    fun entryRepository(): EntryRepository = app.di.AppContainer.getTimeEntryRepo()
}

/**
 * The time-entry DAO of the database, used by cases 7 and 8.
 */
fun AppDatabase.itemDao(): DaoHolder = timeEntryDao

/* The connection blocks below are unreached copies: no caller of the app starts cases 0, 7, 8 or 14. */
class EntryUpdate(@JvmField val dao: DaoHolder, @JvmField val entry: EntryRecord, @JvmField val kind: Byte) : ConnectionBlock {
    override fun invoke(connection: SqlConnection): Any? = throw UnsupportedOperationException("EntryUpdate kind $kind")
}

class DaoTransaction(@JvmField val dao: DaoHolder, @JvmField val item: StoredItem?, @JvmField val kind: Byte) : ConnectionBlock {
    override fun invoke(connection: SqlConnection): Any? = throw UnsupportedOperationException("DaoTransaction kind $kind")
}

class EntryOrderUpdate(@JvmField val dao: DaoHolder, @JvmField val order: List<*>?, @JvmField val kind: Byte) : ConnectionBlock {
    override fun invoke(connection: SqlConnection): Any? = throw UnsupportedOperationException("EntryOrderUpdate kind $kind")
}

/* Case 4: a transaction on the app database (Room's withTransaction). */
typealias TransactionWork = TransactionBody

/** The transaction's block: runs [work] with the caller's continuation. */
@Suppress("UNUSED_PARAMETER")
fun TransactionBlock(db: AppDatabase, completion: Completion?, work: TransactionWork?, kind: Byte): TwoArgFunction =
    { _: Any?, continuation: Any? -> work?.run(continuation as Completion) }

/**
 * Runs the block inside Room's withTransaction and hands it the transaction coroutine's
 * continuation; the readOnly flag is not passed on. The result or COROUTINE_SUSPENDED goes back as
 * in DbCalls.performSuspending.
 */
@Suppress("UNUSED_PARAMETER")
fun AppDatabase.runInTransaction(readOnly: Boolean, block: TwoArgFunction, completion: Completion): Any? {
    val db = this
    return (suspend {
        db.withTransaction { suspendCoroutineUninterceptedOrReturn<Any?> { block.invoke(null, it) } }
    }).startCoroutineUninterceptedOrReturn(completion)
}

/* Case 18: the running notification. */
object NotificationFactory {
    /**
     * Delegates to the service's createCompatNotification; showTime has no effect.
     */
    @JvmStatic
    fun running(service: RunningTimeService, entry: app.model3.RoomTimeEntry, @Suppress("UNUSED_PARAMETER") showTime: Boolean): Notification? =
        service.createCompatNotification(entry)
}

/** Posts and cancels notifications by id. */
class NotificationPoster(context: android.content.Context) {
    /**
     * Looked up once; a missing service fails here with NullPointerException.
     */
    private val manager = context.getSystemService(android.app.NotificationManager::class.java)!!

    /**
     * Posting with an id that is already shown replaces that notification.
     */
    fun notify(id: Int, notification: Notification) = manager.notify(id, notification)

    fun cancel(id: Int) = manager.cancel(id)
}

/**
 * The repository's latestActive entry, or null when there is none.
 */
fun EntryRepository.lastEntry(): app.model3.RoomTimeEntry? = latestActive

/* Cases 11, 20, 21: settings held as a map of values. */
class PreferenceMap(values: Map<String, Any?>, @JvmField val readOnly: Boolean) {
    /**
     * readOnly is only stored; nothing in this class checks it.
     */
    @JvmField
    val values: Map<String, Any?> = values
}

fun interface SettingsStore {
    /**
     * Returns a value, or COROUTINE_SUSPENDED when it will resume completion later.
     */
    fun save(settings: PreferenceMap, completion: Completion): Any?
}

/** The sync settings read from the preferences (case 20). */
class SyncConfig(
    @JvmField val enabled: Boolean?,
    @JvmField val samplingRate: Double?,
    @JvmField val timeout: Int?,
    @JvmField val interval: Int?,
    @JvmField val cacheDuration: Long?
)

/**
 * config stays null until case 20 has read the preferences.
 */
class SyncSettingsLoader(@JvmField val source: Any?) {
    @JvmField
    var config: SyncConfig? = null

    companion object {
        /**
         * The keys that case 20 looks up in the preferences map.
         */
        const val BOOLEAN_KEY = "sync_enabled"
        const val DOUBLE_KEY = "sync_sampling_rate"
        const val INT_KEY = "sync_timeout"
        const val SECOND_INT_KEY = "sync_interval"
        const val LONG_KEY = "sync_cache_duration"
    }
}

class SettingsSource(@JvmField val model: Any?)

/** The notification setting's current value and its changes. */
class SettingFlow(initial: NotificationSetting) {
    /**
     * A StateFlow keeps only the latest value and skips a value equal to the current one.
     */
    @JvmField
    val flow = kotlinx.coroutines.flow.MutableStateFlow<Any?>(initial)

    fun getValue(): Any? = flow.value

    /**
     * Collecting a StateFlow does not end on its own.
     */
    fun collect(sink: kotlinx.coroutines.flow.FlowCollector<Any?>, completion: Completion): Any? = flow.collectInto(sink, completion)
}

/** Setting-change events, posted to whoever collects [flow]. */
class SettingEvents {
    @JvmField
    val flow = kotlinx.coroutines.flow.MutableSharedFlow<Any?>(extraBufferCapacity = 16)

    /**
     * tryEmit never suspends. With no collector the event is dropped; with collectors, events wait
     * in a buffer of 16, and beyond that tryEmit fails and the event is lost.
     */
    fun post(event: Any?) {
        flow.tryEmit(event)
    }
}

class SettingsModel(@JvmField val preferenceFlow: kotlinx.coroutines.flow.Flow<Any?>) {
    /**
     * Holds LoadingSetting until a real setting is set.
     */
    @JvmField
    val notificationSetting = SettingFlow(LoadingSetting)

    @JvmField
    val events = SettingEvents()
}

open class NotificationSetting

/** The setting while it is still being read. */
object LoadingSetting : NotificationSetting()

class SettingChanged(@JvmField val value: NotificationSetting)

/** Keeps the last value in [holder], then hands it on to [target]. */
class CollectingSink(
    @JvmField val holder: ValueHolder,
    @JvmField val target: kotlinx.coroutines.flow.FlowCollector<Any?>,
    @JvmField val block: Any?
) : kotlinx.coroutines.flow.FlowCollector<Any?> {
    /**
     * The holder is updated before forwarding, so it keeps the value even if the target's emit
     * throws.
     */
    override suspend fun emit(value: Any?) {
        holder.value = value
        target.emit(value)
    }
}

/* Case 12: consuming a purchase. */
class BillingClientHolder(@JvmField val client: com.android.billingclient.api.BillingClient)

/**
 * Case 12 fails when this token is null.
 */
class PurchaseInfo(@JvmField val purchaseToken: String?)

class ConsumeRequest(@JvmField val kind: Byte) {
    @JvmField
    var token: String? = null
}

/** Completes [deferred] with the consumed token, or null when nothing was consumed. */
class ConsumeListener(@JvmField val kind: Byte, @JvmField val consumed: Boolean) {
    @JvmField
    var deferred: kotlinx.coroutines.CompletableDeferred<Any?>? = null

    /**
     * Only the first call completes the deferred; CompletableDeferred ignores later calls.
     */
    fun onConsumed(token: String?) {
        deferred?.complete(token)
    }
}

/** The billing stand-in owns no purchases, so nothing is consumed. */
@Suppress("UNUSED_PARAMETER")
fun com.android.billingclient.api.BillingClient.consume(request: ConsumeRequest, listener: ConsumeListener) {
    // Completes the listener before returning, so the deferred is already done when case 12 awaits
    // it.
    listener.onConsumed(null)
}

/**
 * A new, incomplete CompletableDeferred on each call.
 */
fun CoroutineHelpers.newDeferred(): kotlinx.coroutines.CompletableDeferred<Any?> = kotlinx.coroutines.CompletableDeferred()

/**
 * Waits for the deferred's value; if it is already complete, the value comes back directly without
 * suspending.
 */
fun kotlinx.coroutines.Deferred<Any?>.await(completion: Completion): Any? =
    (suspend { await() }).startCoroutineUninterceptedOrReturn(completion)

/* Case 19: the about screen's events. */
class AboutEvent(@JvmField val id: Int)

class HandlerRef(@JvmField val handler: Any?)

class AboutModel(@JvmField val handlerRef: HandlerRef)

fun interface EventHandler {
    // Returns COROUTINE_SUSPENDED or any other value, which case 19 treats as done.
    fun handle(event: AboutEvent?, completion: Completion): Any?
}

/* Cases 22, 23: suggestions. */
class SuggestionItem(@JvmField val text: String)

interface SuggestionSource {
    /**
     * Case 22 returns select's result as it is.
     */
    fun select(item: SuggestionItem?, completion: Completion): Any?

    fun loadAll(completion: Completion): Any?
}

fun interface SuggestionTarget {
    /**
     * Receives the Set that case 23 loaded.
     */
    fun show(items: Set<*>)
}

/* Case 5: preference writes. */
class PreferencesScope(@JvmField val values: MutableMap<String, Any?>)

fun interface PreferenceWriter {
    /**
     * Returns COROUTINE_SUSPENDED or any other value, which case 5 treats as done.
     */
    fun apply(list: List<*>?, scope: PreferencesScope?, completion: Completion): Any?
}

/* Case 25: the entries of one day. */
object Helpers {
    /** The error for a value that its handler does not take: a Throwable itself, else its text. */
    @JvmStatic
    fun exceptionFor(value: Any?): RuntimeException = value as? RuntimeException ?: IllegalStateException(value.toString(), value as? Throwable)

    /** Writes each (key, value) pair of the list into the scope's values. */
    @JvmField
    val preferenceWriter = PreferenceWriter { list, scope, _ ->
        list?.forEach { val pair = it as Pair<*, *>; scope?.values?.put(pair.first as String, pair.second) }
        // Reached after every pair is written. A later pair with the same key overwrites an
        // earlier one, so ("a", 1) then ("a", 2) leaves a = 2, and a null list or scope writes
        // nothing. Returning at once means case 5 never suspends with this writer.
        UnitValue.INSTANCE
    }

    /**
     * Midnight at the start of the local date of time, with no zone attached.
     */
    @JvmStatic
    fun dayStart(time: ZonedDateTime): java.time.LocalDateTime = time.toLocalDate().atStartOfDay()

    /**
     * LocalTime.MAX is 23:59:59.999999999, so the range takes in the whole day.
     */
    @JvmStatic
    fun dayEnd(time: ZonedDateTime): java.time.LocalDateTime = time.toLocalDate().atTime(java.time.LocalTime.MAX)

    /**
     * atZone keeps the local time where it exists. In a daylight-saving gap it moves later by the
     * length of the gap, and in an overlap it takes the earlier offset.
     */
    @JvmStatic
    fun toRangeStart(start: java.time.LocalDateTime, zone: java.time.ZoneId): ZonedDateTime = start.atZone(zone)

    @JvmStatic
    fun toRangeEnd(end: java.time.LocalDateTime, zone: java.time.ZoneId): ZonedDateTime = end.atZone(zone)
}

/**
 * The bounds go unchanged to the repository's entriesBetween.
 */
fun EntryRepository.entriesInRange(start: ZonedDateTime, end: ZonedDateTime): kotlinx.coroutines.flow.Flow<*> = entriesBetween(start, end)

/**
 * Casts the flow so its values can go to an Any? collector, then collects every value.
 */
fun kotlinx.coroutines.flow.Flow<*>.collect(sink: kotlinx.coroutines.flow.FlowCollector<Any?>, completion: Completion): Any? =
    (this as kotlinx.coroutines.flow.Flow<Any?>).collectInto(sink, completion)

/** Told the entries of the day it asked for. */
fun interface ScheduleListener {
    // Called once per list the day's stream emits, with the time the caller asked about.
    fun onEntries(day: ZonedDateTime, entries: List<*>)
}

/** Kind 1 hands each list of the day's entries to the listener. */
class ScheduleSink(@JvmField val listener: ScheduleListener?, @JvmField val day: ZonedDateTime, @JvmField val kind: Byte) :
    kotlinx.coroutines.flow.FlowCollector<Any?> {
    /**
     * A null listener drops each list; each value must be a List, or the cast fails.
     */
    override suspend fun emit(value: Any?) {
        listener?.onEntries(day, value as List<*>)
    }
}
