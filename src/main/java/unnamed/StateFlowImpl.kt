package unnamed

import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Null is stored as EmptyMarker.NULL. Each collector owns a slot holding one of: null (free), NONE
 * (idle), PENDING (unseen update), or the continuation of a parked collector.
 */
public class StateFlowImpl(initialState: Any?) : AbstractStateFlow(), ValueFlow, MutableValueFlow, CancellableValueFlow, FusibleValueFlow
{

    @JvmField
    var sequence: Int = 0

    @Volatile
    private var _state: Any? = initialState

    override fun createSlot(): AbstractValue = StateSlot()

    // The slot array starts with room for two collectors.
    override fun createSlotArray(): Array<AbstractValue?> = arrayOfNulls<StateSlot>(2) as Array<AbstractValue?>

    // The loop never ends normally. It leaves only by an exception such as cancellation, and the
    // slot is freed either way.
    override suspend fun collect(collector: Collector): Nothing {
        val slot = allocateSlot() as StateSlot
        try {
            val job = coroutineContext[JobKeys.JOB] as JobHandle?
            var oldState: Any? = null
            while (true) {
                val newState = UnsafeAccess.unsafe.getObjectVolatile(this, STATE_OFFSET)
                if (job != null && !job.isActive()) {
                    throw job.getCancellationException()
                }
                // Equal consecutive states are conflated. Since oldState starts as null, the first
                // state is always emitted.
                if (oldState == null || oldState != newState) {
                    collector.emit(if (newState === EmptyMarker.NULL) null else newState)
                    oldState = newState
                }
                val none = FailureCause.NONE
                // Taking the slot back to NONE consumes a pending mark. If one was there, the loop
                // re-reads the state without suspending.
                val previous = UnsafeAccess.unsafe.getAndSetObject(slot, StateSlot.STATE_OFFSET, none)
                if (previous === FailureCause.PENDING) {
                    continue
                }
                // Park in the slot until the next state change
                suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                    val resumable = ResumableContinuation(1, continuation.intercepted())
                    resumable.initCancellability()
                    while (true) {
                        val unsafe = UnsafeAccess.unsafe
                        val offset = StateSlot.STATE_OFFSET
                        // Parking succeeds only while the slot is still NONE. If an update marked
                        // it PENDING in the meantime, the collector is resumed at once so the
                        // update is not missed.
                        if (unsafe.compareAndSwapObject(slot, offset, none, resumable)) {
                            break
                        }
                        if (unsafe.getObjectVolatile(slot, offset) !== none) {
                            resumable.resumeWithValue(Unit)
                            break
                        }
                    }
                    val result = resumable.getResult()
                    if (result !== COROUTINE_SUSPENDED) Unit else result
                }
            }
        } finally {
            freeSlot(slot)
        }
    }

    fun setValue(newValue: Any?) {
        var newState: Any? = newValue
        if (newState == null) newState = EmptyMarker.NULL
        updateState(null, newState)
    }

    override val value: Any?
        get() {
            val nullMarker = EmptyMarker.NULL
            val state = UnsafeAccess.unsafe.getObjectVolatile(this, STATE_OFFSET)
            return if (state === nullMarker) null else state
        }

    override fun resetReplayCache() {
        throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
    }


    fun updateState(expectedState: Any?, newState: Any?): Boolean {
        var currentSequence: Int
        var currentSlots: Array<AbstractValue?>?
        synchronized(this) {
            val oldState = UnsafeAccess.unsafe.getObjectVolatile(this, STATE_OFFSET)
            // A null expectedState means the update is unconditional. An equal new state returns
            // true without notifying anyone.
            if (expectedState != null && !ColumnListUtil.areEqual(oldState, expectedState)) {
                return false
            }
            if (ColumnListUtil.areEqual(oldState, newState)) {
                return true
            }
            UnsafeAccess.unsafe.putObjectVolatile(this, STATE_OFFSET, newState)
            val seq = sequence
            // An odd sequence means another thread is already notifying the slots
            if ((seq and 1) != 0) {
                // Adding 2 keeps the sequence odd but changes it, which tells the running notifier
                // to scan again. For example, a notifier at 5 sees 9 after two updates and
                // rescans.
                sequence = seq + 2
                return true
            }
            // Making the sequence odd marks this thread as the single notifier.
            currentSequence = seq + 1
            sequence = currentSequence
            currentSlots = slots
        }
        while (true) {
            val stateSlots = currentSlots as Array<StateSlot?>?
            if (stateSlots != null) {
                for (slot in stateSlots) {
                    if (slot != null) {
                        val offset = StateSlot.STATE_OFFSET
                        // Mark the slot pending, or wake the collector suspended in it
                        pending@ while (true) {
                            val state = UnsafeAccess.unsafe.getObjectVolatile(slot, offset)
                            // A null slot is free, and a PENDING slot already holds an unseen
                            // update.
                            if (state == null) {
                                break
                            }
                            val pendingMarker = FailureCause.PENDING
                            if (state === pendingMarker) {
                                break
                            }
                            val noneMarker = FailureCause.NONE
                            if (state === noneMarker) {
                                do {
                                    if (UnsafeAccess.unsafe.compareAndSwapObject(slot, StateSlot.STATE_OFFSET, state, pendingMarker)) {
                                        break@pending
                                    }
                                } while (UnsafeAccess.unsafe.getObjectVolatile(slot, offset) === state)
                                continue
                            }
                            // The continuation is swapped for NONE before it is resumed, so only
                            // one updater can resume it.
                            do {
                                if (UnsafeAccess.unsafe.compareAndSwapObject(slot, StateSlot.STATE_OFFSET, state, noneMarker)) {
                                    (state as ResumableContinuation).resumeWithValue(Unit)
                                    break@pending
                                }
                            } while (UnsafeAccess.unsafe.getObjectVolatile(slot, offset) === state)
                        }
                    }
                }
            }
            synchronized(this) {
                val seq = sequence
                // If no update arrived during the scan, the sequence returns to even and this
                // thread stops. Otherwise it rescans using the latest slots.
                if (seq == currentSequence) {
                    sequence = currentSequence + 1
                    return true
                }
                currentSlots = slots
                currentSequence = seq
            }
        }
    }

    override suspend fun emit(o: Any?): Unit{
        setValue(o)
        return Unit
    }

    override fun tryEmit(o: Any?): Boolean {
        updateState(null, o)
        return true;
    }

    override fun fuse(capacity: Int, overflow: Int): ValueFlow {
        // Capacity 0, 1 or -2 together with overflow 2 returns this flow unchanged. Any other
        // combination goes through fuseStateFlow.
        return (if (((capacity >= 0 && capacity < 2)
            || capacity == -2) && overflow == 2
        ) this else FlowFusion.fuseStateFlow(this, capacity, overflow))
    }

    companion object{
        /**
         * Every Unsafe access to _state uses this offset. Renaming the field fails when the class
         * is initialised.
         */
        @JvmField
        val STATE_OFFSET: Long = UnsafeAccess.unsafe.objectFieldOffset(StateFlowImpl::class.java.getDeclaredField("_state"))
    }
}
