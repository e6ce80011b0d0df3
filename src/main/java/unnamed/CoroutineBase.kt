package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** The continuation a coroutine body reports its value or error to: kotlin's own Continuation. */
typealias Completion = Continuation<Any?>
typealias BaseContinuation = Continuation<Any?>

/** A body that kotlinx.coroutines starts as invoke(receiver, completion), e.g. through launch. */
typealias TwoArgFunction = Function2<Any?, Any?, Any?>

typealias CoroutineBlock = CoroutineBase
typealias FailureCause = ResultChecks

/**
 * Base of the hand-written coroutine bodies (SuspendTaskWorker, SuspendLambdaRunner): the body
 * passes itself as the continuation of each suspending call, so every resume runs invokeSuspend
 * again; a value other than COROUTINE_SUSPENDED, or a thrown error, goes to the completion.
 */
abstract class CoroutineBase(@JvmField val arity: Int, @JvmField val completion: Completion?) : Completion {
    override val context: CoroutineContext
        get() = completion?.context ?: EmptyCoroutineContext

    /** Returns a fresh body bound to [completion]; [value] is the receiver it is started with. */
    abstract fun create(completion: Completion, value: Any?): Completion

    /** Runs the body from its saved step; [result] is the resumed value or a [ResultChecks.Failure]. */
    abstract fun invokeSuspend(result: Any?): Any?

    override fun resumeWith(result: Result<Any?>) {
        val outcome: Result<Any?> = try {
            val failure = result.exceptionOrNull()
            val value = invokeSuspend(if (failure != null) ResultChecks.Failure(failure) else result.getOrNull())
            if (value === CoroutineState.COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (e: Throwable) {
            Result.failure(e)
        }
        completion!!.resumeWith(outcome)
    }
}

object ResultChecks {
    /** A failed resume, as invokeSuspend receives it. */
    class Failure(@JvmField val exception: Throwable)

    @JvmStatic
    fun throwOnFailure(result: Any?) {
        if (result is Failure) throw result.exception
    }
}

object CoroutineState {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
