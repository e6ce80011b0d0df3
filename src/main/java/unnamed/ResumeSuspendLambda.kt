/*
 * A two-argument suspend lambda that runs block once, with the lambda itself as block's
 * continuation. invoke builds a fresh instance through create, carrying the receiver and
 * completion, and starts it by calling invokeSuspend with Unit. invokeSuspend depends on the
 * invoked flag. On the first call it checks the outcome, sets the flag and runs block. On any
 * later call it only passes the outcome through FailureCause.throwOnFailure and returns it.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * variant only chooses a branch; in every method both branches do the same work.
 */
class ResumeSuspendLambda(
    completion: Continuation<Any?>?,
    @JvmField val block: SuspendBlock,
    @JvmField val variant: Byte
) : SuspendLambdaBase(2, completion), TwoArgFunction {
    /**
     * Set just before block runs, so any later invokeSuspend call takes the resume path.
     */
    @JvmField
    var invoked: Boolean = false
    @JvmField
    var receiver: Any? = null

    /**
     * Each call builds a new instance, so this instance's own flag and receiver stay unchanged.
     */
    override fun invoke(value: Any?, continuation: Any?): Any? {
        val variant = this.variant
        val unit = Unit
        if (variant != 0.toByte()) {
            val receiver = value as Receiver?
            val completion = continuation as Continuation<Any?>?
            return (create(completion, receiver) as ResumeSuspendLambda).invokeSuspend(unit)
        } else {
            val receiver = value as Receiver?
            val completion = continuation as Continuation<Any?>?
            return (create(completion, receiver) as ResumeSuspendLambda).invokeSuspend(unit)
        }
    }

    /**
     * A nonzero variant becomes 1 in the copy, and 0 stays 0. The block is shared, not copied.
     */
    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        val variant = this.variant
        val block = this.block
        if (variant != 0.toByte()) {
            val lambda = ResumeSuspendLambda(completion, block, 1)
            lambda.receiver = value
            return lambda
        }
        val lambda = ResumeSuspendLambda(completion, block, 0)
        lambda.receiver = value
        return lambda
    }

    override fun invokeSuspend(outcome: Any?): Any? {
        var invoked: Boolean
        val variant = this.variant
        val block = this.block
        // Holds the suspended marker; if block returns it, it is returned unchanged.
        val z = COROUTINE_SUSPENDED
        var result: Any? = outcome
        when (variant) {
            0.toByte() -> {
                invoked = this.invoked
                if (invoked) {
                    if (invoked) {
                        FailureCause.throwOnFailure(result)
                    } else {
                        Logger3.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    // Runs on first entry; when invoke is the caller, the outcome is Unit.
                    FailureCause.throwOnFailure(result)
                    val receiver = this.receiver as Receiver?
                    this.invoked = true
                    // block gets this instance as its continuation.
                    result = block.run(this)
                    if (result === z) {
                        result = z
                    }
                }
            }
            else -> {
                invoked = this.invoked
                if (invoked) {
                    if (invoked) {
                        FailureCause.throwOnFailure(result)
                    } else {
                        Logger3.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                } else {
                    FailureCause.throwOnFailure(result)
                    val receiver = this.receiver as Receiver?
                    this.invoked = true
                    result = block.run(this)
                    if (result === z) {
                        result = z
                    }
                }
            }
        }
        // The result is block's value, the suspended marker, or the outcome that was passed in.
        return result
    }
}
