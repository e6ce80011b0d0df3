/*
 * Tracks how many users hold the loop and runs queued tasks from a growable ring buffer. The loop
 * shuts itself down when the use count falls to zero after at least one regular use.
 */
package eventloop

import app.data.queue.ArrayQueue

abstract class EventLoop : PopupClickListener() {
    private companion object {
        const val UNCONFINED_MASK = 1L.shl(32)
    }

    // Regular uses count one each, unconfined uses count in the upper 32 bits
    @JvmField
    var useCount = 0L

    @JvmField
    var shutdownRequested = false

    abstract fun shutdown()

    fun incrementUseCount(unconfined: Boolean) {
        useCount += if (unconfined) UNCONFINED_MASK else 1L
        // Only regular uses set this flag. For example, one unconfined increment and decrement
        // takes useCount from 2^32 back to 0 without calling shutdown.
        if (!unconfined) shutdownRequested = true
    }

    val isUnconfined get() = useCount >= UNCONFINED_MASK

    fun decrementUseCount(unconfined: Boolean) {
        useCount -= if (unconfined) UNCONFINED_MASK else 1L
        // A regular increment followed by a decrement goes from 1 to 0 and calls shutdown.
        if (useCount <= 0) {
            if (shutdownRequested) {
                shutdown()
            }
        }
    }

    abstract fun getNextTime(): Long

    /**
     * Runs the oldest queued task, if there is one, and tells whether a task was run.
     */
    fun processNextEvent(): Boolean {
        val q = queue ?: return false
        val head = q.head
        // head equal to tail means the buffer is empty.
        if (head == q.tail) return false
        val elements = q.elements as Array<Any?>
        val task = elements[head]
        // The slot is cleared and head advanced before run is called, so a task that enqueues more
        // work sees a consistent queue.
        elements[head] = null
        q.head = (head + 1) and (elements.size - 1)
        (task as PreferenceDao).run()
        return true
    }

    open fun scheduleResumeAfterDelay(timeMillis: Long, continuation: DispatchAdapter) {
        DelayScheduler.instance.schedule(timeMillis, continuation)
    }

    @JvmField
    var queue: ArrayQueue? = null

    fun enqueue(task: PreferenceDao) {
        val q = queue
            ?: ArrayQueue(2)
                .also { queue = it }
        val elements = q.elements as Array<Any?>
        val tail = q.tail
        elements[tail] = task
        q.tail = (tail + 1) and (elements.size - 1)
        val head = q.head
        // When tail catches up with head, the buffer is full. For example, with size 4 and head 2,
        // the items from 2 to 3 and then from 0 to 1 are copied in order into 8 slots, giving head
        // 0 and tail 4. Doubling keeps the size a power of two, which the index mask relies on.
        if (q.tail == head) {
            // The ring buffer is full: double it and move the contents to the front
            val size = elements.size
            val newElements = arrayOfNulls<Any>(size shl 1)
            elements.copyInto(newElements, startIndex = head)
            val current = q.elements as Array<Any?>
            current.copyInto(newElements, destinationOffset = current.size - q.head, endIndex = q.head)
            q.elements = newElements
            q.head = 0
            q.tail = size
        }
    }

    abstract fun getThread(): Thread
}
