/*
 * A two-argument suspend lambda written as a state machine: create copies source and target into a
 * fresh instance holding the first argument, invoke runs it, and invokeSuspend walks source,
 * keeping iterator, list and pending value in fields so a resume at label 1 or 2 continues the
 * walk.
 */
package unnamed

import java.util.ArrayList

class CollectCoroutine(
    @JvmField val source: List<Any?>,
    @JvmField val target: ArrayList<Any?>,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    @JvmField var iterator: Iterator<Any?>? = null
    @JvmField var pendingValue: Any? = null
    /**
     * 0 starts, 1 resumes with a Boolean, 2 resumes after the supplier was added; other values are
     * rejected.
     */
    @JvmField var label: Byte = 0
    /**
     * Holds the create argument until label 0 reads it, then the target list.
     */
    @JvmField var accumulator: Any? = null

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        return (create(continuation as Continuation<Any?>?, scope) as CollectCoroutine)
            .invokeSuspend(UnitValue.INSTANCE)
    }

    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        val coroutine = CollectCoroutine(source, target, completion)
        coroutine.accumulator = value
        return coroutine
    }

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        var value = result
        val iter: Iterator<Any?>
        val list: MutableList<Any?>
        when (label.toInt()) {
            0 -> {
                ResultHelper.throwOnFailure(value)
                value = accumulator
                iter = source.iterator()
                list = target
            }
            1 -> {
                val saved = pendingValue
                iter = iterator!!
                list = accumulator as MutableList<Any?>
                ResultHelper.throwOnFailure(value)
                // True adds a ValueSupplier and moves to label 2; false restores the saved value.
                if (value as Boolean) {
                    list.add(ValueSupplier(1, null))
                    accumulator = list
                    iterator = iter
                    pendingValue = null
                    label = 2
                    throw NullPointerException()
                }
                value = saved
            }
            2 -> {
                iter = iterator!!
                list = accumulator as MutableList<Any?>
                ResultHelper.throwOnFailure(value)
            }
            else -> {
                ErrorHelper.reportIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // An exhausted source returns the carried value, for example the create argument when
        // source is empty.
        if (!iter.hasNext()) {
            return value
        }
        // Only null elements continue the walk; any other element is reported and yields null.
        if (iter.next() != null) {
            RemoteLogger.reportUnexpected()
            return null
        }
        accumulator = list
        iterator = iter
        pendingValue = value
        label = 1
        throw NullPointerException()
    }
}
