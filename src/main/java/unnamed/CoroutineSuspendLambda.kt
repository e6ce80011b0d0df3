package unnamed

import android.database.sqlite.SQLiteDatabase
import androidx.work.CoroutineWorker
import java.time.Instant
import java.time.ZonedDateTime
import java.util.UUID

/**
 * Runs one of eight suspend bodies chosen by kind. create copies the captured values into a fresh
 * instance with the same kind, and invokeSuspend runs the body for that kind. The started flag is
 * set before the first suspension point, so a resumed call only rethrows a failure and passes the
 * result through.
 */
class CoroutineSuspendLambda : CoroutineBase, BinaryFunction {

    @JvmField
    var started = false

    @JvmField
    val kind: Byte

    @JvmField
    var arg: Any? = null

    @JvmField
    val firstArg: Any?

    @JvmField
    val secondArg: Any?

    constructor(
        repository: EntryRepository,
        firstArg: Any?,
        secondArg: Any?,
        continuation: CoroutineContinuation?,
        kind: Byte
    ) : super(2, continuation) {
        // Kinds 2 to 5 keep the repository in arg. The other kinds leave arg free for the scope
        // that create passes in.
        this.kind = kind
        this.arg = repository
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    constructor(
        firstArg: Any?,
        secondArg: Any?,
        continuation: CoroutineContinuation?,
        kind: Byte
    ) : super(2, continuation) {
        this.kind = kind
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    override fun invoke(scopeArg: Any?, continuation: Any?): Any? {
        val unit = UnitValue.INSTANCE
        val scope = scopeArg as CoroutineScopeHandle
        val continuationArg = continuation as CoroutineContinuation
        // Kind 1 always returns Unit, whatever its body produced.
        if (kind.toInt() == 1) {
            (create(continuationArg, scope) as CoroutineSuspendLambda).invokeSuspend(unit)
            return unit
        }
        return (create(continuationArg, scope) as CoroutineSuspendLambda).invokeSuspend(unit)
    }

    /**
     * Kinds 0, 6 and 7 store the incoming value in arg because their bodies read it as the scope.
     * Any kind above 6 is rebuilt as kind 7.
     */
    override fun create(continuation: CoroutineContinuation?, value: Any?): CoroutineContinuation {
        when (kind.toInt()) {
            0 -> {
                val lambda = CoroutineSuspendLambda(
                    firstArg as ValueCollector,
                    secondArg as ChannelSource,
                    continuation,
                    0.toByte()
                )
                lambda.arg = value
                return lambda
            }
            1 -> return CoroutineSuspendLambda(
                firstArg as SuspendTaskWorker,
                secondArg as CoroutineWorker,
                continuation,
                1.toByte()
            )
            2 -> return CoroutineSuspendLambda(
                arg as EntryRepository,
                firstArg as UUID,
                secondArg as DateTimeRange,
                continuation,
                2.toByte()
            )
            3 -> return CoroutineSuspendLambda(
                arg as EntryRepository,
                firstArg as ZonedDateTime,
                secondArg as ZonedDateTime,
                continuation,
                3.toByte()
            )
            4 -> return CoroutineSuspendLambda(
                arg as EntryRepository,
                firstArg as Instant,
                secondArg as Instant,
                continuation,
                4.toByte()
            )
            5 -> return CoroutineSuspendLambda(
                arg as EntryRepository,
                firstArg as IdentifiedItem,
                secondArg as DateTimeRange,
                continuation,
                5.toByte()
            )
            6 -> {
                val lambda = CoroutineSuspendLambda(
                    firstArg as DeferredResult,
                    secondArg as BinaryFunction,
                    continuation,
                    6.toByte()
                )
                lambda.arg = value
                return lambda
            }
            else -> {
                val lambda = CoroutineSuspendLambda(
                    firstArg as DatabaseUpgrade,
                    secondArg as NoArgFunction,
                    continuation,
                    7.toByte()
                )
                lambda.arg = value
                return lambda
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        var unit: Any? = UnitValue.INSTANCE
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        when (kind.toInt()) {
            0 -> {
                if (started) {
                    FailureCause.throwOnFailure(result)
                } else {
                    FailureCause.throwOnFailure(result)
                    val scope = arg as CoroutineScopeHandle
                    val collector = firstArg as ValueCollector
                    val channel = (secondArg as ChannelSource).produce(scope)
                    // Set before emitAll so that a resume after suspension skips channel creation
                    // and only checks for failure.
                    started = true
                    val emitted = ChannelFlows.emitAll(collector, channel, true, this)
                    if (emitted === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            1 -> {
                if (started) {
                    val worker = arg as SuspendTaskWorker
                    FailureCause.throwOnFailure(result)
                    worker.future.set(result)
                    return unit
                }
                FailureCause.throwOnFailure(result)
                arg = firstArg as SuspendTaskWorker
                started = true
                Errors.illegalState("Not implemented")
                return null
            }
            2 -> {
                val range = secondArg as DateTimeRange
                if (started) {
                    FailureCause.throwOnFailure(result)
                    return result
                }
                FailureCause.throwOnFailure(result)
                // The lookup runs through DatabaseCalls.performSuspending on the DAO's own
                // database. When the call suspends, the result reaches the started branch above on
                // resume.
                val dao = (arg as EntryRepository).dao
                val uuid = firstArg as UUID
                val start = range.start.toInstant()
                val end = range.end.toInstant()
                started = true
                return DatabaseCalls.performSuspending(
                    this,
                    dao.database,
                    true,
                    false,
                    EntryQuery(dao, uuid, end, start, 0.toByte())
                )
            }
            3 -> {
                if (started) {
                    FailureCause.throwOnFailure(result)
                    return result
                }
                FailureCause.throwOnFailure(result)
                val dao = (arg as EntryRepository).dao
                val from = (firstArg as ZonedDateTime).toInstant()
                val to = (secondArg as ZonedDateTime).toInstant()
                val flow = dao.observeBetween(from, to)
                started = true
                // Takes only the first emission of the range query, so the observed flow is not
                // collected past its initial value.
                return FlowOps.first(flow, this)
            }
            4 -> {
                if (started) {
                    FailureCause.throwOnFailure(result)
                    return result
                }
                FailureCause.throwOnFailure(result)
                val flow = (arg as EntryRepository).dao.observeBetween(firstArg as Instant, secondArg as Instant)
                started = true
                return FlowOps.first(flow, this)
            }
            5 -> {
                val range = secondArg as DateTimeRange
                if (started) {
                    FailureCause.throwOnFailure(result)
                    return result
                }
                FailureCause.throwOnFailure(result)
                val dao = (arg as EntryRepository).dao
                val uuid = (firstArg as IdentifiedItem).getUuid()
                val start = range.start.toInstant()
                val end = range.end.toInstant()
                started = true
                return DatabaseCalls.performSuspending(
                    this,
                    dao.database,
                    true,
                    false,
                    EntryQuery(dao, uuid, end, start, 1.toByte())
                )
            }
            6 -> {
                // Every path through this kind completes the deferred, with either a value or a
                // failure. A throw from the block, or a failed resume, is caught into
                // ResultFailure instead of escaping.
                val deferred: JobBase
                val outcome: Any?
                if (started) {
                    deferred = arg as DeferredResult
                    outcome = try {
                        FailureCause.throwOnFailure(result)
                        result
                    } catch (e: Throwable) {
                        ResultFailure(e)
                    }
                } else {
                    FailureCause.throwOnFailure(result)
                    val scope = arg as CoroutineScopeHandle
                    val target = firstArg as DeferredResult
                    deferred = target
                    val block = secondArg as BinaryFunction
                    outcome = try {
                        // Stored before invoking the block, because the resume path finds the
                        // deferred through arg.
                        arg = target
                        started = true
                        val value = block.invoke(scope, this)
                        if (value === suspended) {
                            return suspended
                        }
                        value
                    } catch (e: Throwable) {
                        ResultFailure(e)
                    }
                }
                // Complete the deferred with either the value or the failure
                val error = ResultUtils.exceptionOrNull(outcome)
                if (error == null) {
                    deferred.completeWith(outcome)
                } else {
                    deferred.completeWith(FailedCompletion(error, false))
                }
                return unit
            }
            else -> {
                // Upgrade steps are gated on the stored version. Below 1, the three one-time steps
                // run. Below 2, the suspending upgrade runs. At 2 or above, the code goes straight
                // to release and launch.
                val upgrade = firstArg as DatabaseUpgrade
                val version = upgrade.version
                val scope = arg as CoroutineScopeHandle
                if (started) {
                    FailureCause.throwOnFailure(result)
                } else {
                    FailureCause.throwOnFailure(result)
                    val database: SQLiteDatabase = LegacyDatabase.writableDatabase
                    if (version < 1) {
                        val firstStep = MigrationStep(upgrade, database, 1.toByte())
                        // Each step is wrapped separately, so a failure is logged and the later
                        // steps still run.
                        try {
                            firstStep.run()
                        } catch (e: Throwable) {
                            AppLog.error("safecall", "Could not run the block", e)
                        }
                        val secondStep = MigrationStep(upgrade, database, 0.toByte())
                        try {
                            secondStep.run()
                        } catch (e: Throwable) {
                            AppLog.error("safecall", "Could not run the block", e)
                        }
                        try {
                            val emptyList = EmptyCollection.INSTANCE
                            val recordDao = AppGraph.getDatabase().recordDao()
                            DatabaseCalls.performBlocking(
                                recordDao.database,
                                false,
                                true,
                                DatabaseOperation(recordDao, emptyList, 3.toByte())
                            )
                            // Resets the sync state to the epoch, so the next sync is not limited
                            // by a previous timestamp.
                            AppGraph.getSyncState().update(TimeConverters.convert(TimeValues.fromEpochMillis(0L)), 1)
                        } catch (e: Throwable) {
                            AppLog.error("safecall", "Could not run the block", e)
                        }
                    }
                    if (version < 2) {
                        arg = scope
                        // Marks the body as started before the upgrade may suspend, so a resume
                        // skips all the steps above.
                        started = true
                        if (upgrade.upgrade(database, this) === suspended) {
                            return suspended
                        }
                    }
                }
                // Releases the pending handle once and clears it before launching the follow-up
                // block. This happens on both the resumed and the non-suspending path.
                val handle = FailureCause.pendingHandle
                handle?.release(1)
                FailureCause.pendingHandle = null
                FailureCause.launch(scope, LaunchedBlock(secondArg as NoArgFunction, null, 1.toByte()))
                return unit
            }
        }
    }
}
