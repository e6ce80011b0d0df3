/*
 * Kotlin helpers for Java callers. Two functions read a scope's context and a job's isActive.
 * Static bridges run Flow.first, Flow.firstOrNull and delay against a continuation the caller
 * passes in. Small wrappers log at debug level, throw IllegalStateException and return the system
 * default zone.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

fun CoroutineScope.context(): CoroutineContext = coroutineContext

fun Job.isActive(): Boolean = isActive


/** kotlinx.coroutines' suspending calls, for bodies that pass their continuation last. */
object CoroutineHelpers {
    /**
     * The block starts on the calling thread with no dispatcher. The call returns either the
     * block's result at once or the suspended marker, and in the second case completion receives
     * the result later.
     */
    @JvmStatic
    fun first(flow: Flow<*>, completion: Completion): Any? =
        (suspend { flow.first() }).startCoroutineUninterceptedOrReturn(completion)

    @JvmStatic
    fun firstOrNull(flow: Flow<*>, completion: Completion): Any? =
        (suspend { flow.firstOrNull() }).startCoroutineUninterceptedOrReturn(completion)

    /**
     * The resumed value is UnitValue.INSTANCE rather than Kotlin's Unit.
     */
    @JvmStatic
    fun delay(timeMillis: Long, completion: Completion): Any? =
        (suspend { kotlinx.coroutines.delay(timeMillis); UnitValue.INSTANCE }).startCoroutineUninterceptedOrReturn(completion)
}

object Logger {
    @JvmStatic
    fun debug(tag: String, message: String) {
        android.util.Log.d(tag, message)
    }
}

object StateErrors {
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalStateException(message)
}




object Zones {
    @JvmStatic
    fun current(): java.time.ZoneId = java.time.ZoneId.systemDefault()
}
