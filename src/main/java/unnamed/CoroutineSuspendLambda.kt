package unnamed

import app.calendar2.TimeRange
import app.data.query.EntriesInRangeQuery
import app.data.query.TimeEntryRepository
import app.model2.Project
import app.ui2.EntryMigrator
import app.ui2.migrationCoroutine
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.internal.ChannelFlow
import java.time.Instant
import java.time.ZonedDateTime
import java.util.UUID
import kotlin.coroutines.Continuation

/**
 * Runs one of eight suspend bodies chosen by kind, in the scope it is invoked with. It is a
 * suspending function of that scope, so kotlinx's coroutine machinery runs it; the continuation
 * passed at construction is not needed for that.
 */
@OptIn(InternalCoroutinesApi::class)
@Suppress("UNCHECKED_CAST")
class CoroutineSuspendLambda : suspend (CoroutineScope) -> Any? {

    @JvmField
    val kind: Byte

    /** Kinds 2 to 5 keep the repository here. */
    @JvmField
    var arg: Any? = null

    @JvmField
    val firstArg: Any?

    @JvmField
    val secondArg: Any?

    constructor(
        repository: TimeEntryRepository,
        firstArg: Any?,
        secondArg: Any?,
        continuation: Continuation<Any?>?,
        kind: Byte
    ) {
        this.kind = kind
        this.arg = repository
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    constructor(
        firstArg: Any?,
        secondArg: Any?,
        continuation: Continuation<Any?>?,
        kind: Byte
    ) {
        this.kind = kind
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (kind.toInt()) {
            // Emits everything the channel flow produces in this scope.
            0 -> {
                val collector = firstArg as FlowCollector<Any?>
                collector.emitAll((secondArg as ChannelFlow<Any?>).produceImpl(scope))
                return Unit
            }
            // A worker's foreground info is not implemented.
            1 -> throw IllegalStateException("Not implemented")
            // The owner's active entries that overlap the range; kind 5 takes the owner itself.
            2 -> return EntriesInRangeQuery(arg as TimeEntryRepository, firstArg as UUID, secondArg as TimeRange).run()
            3 -> return (arg as TimeEntryRepository).entriesBetween(firstArg as ZonedDateTime, secondArg as ZonedDateTime).first()
            4 -> return (arg as TimeEntryRepository).daoRoom.entriesBetween(firstArg as Instant, secondArg as Instant).first()
            5 -> return EntriesInRangeQuery(arg as TimeEntryRepository, (firstArg as Project).getUuid(), secondArg as TimeRange).run()
            // Completes the deferred with the block's result, or with its failure.
            6 -> {
                val block = secondArg as suspend CoroutineScope.() -> Any?
                (firstArg as CompletableDeferred<Any?>).completeWith(runCatching { block(scope) })
                return Unit
            }
            // The database migration; secondArg runs on the main thread once it is done.
            else -> {
                scope.migrationCoroutine(firstArg as EntryMigrator, secondArg as () -> Unit)
                return Unit
            }
        }
    }
}
