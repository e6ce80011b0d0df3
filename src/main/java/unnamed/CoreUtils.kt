/*
 * Holds shared static helpers for an abstract handler type whose subclasses implement handle and
 * may override beforeHandle. The helpers derive ripple color lists from state sets, close
 * resources, check ranges, write tagged debug logs and show a backup error notification. Others
 * run blocks against a Room database, run coroutines blocking, format continuations for debugging,
 * memoize suppliers and do a compare-and-set through Unsafe. The state set arrays are shared
 * read-only keys for the color helpers, and only the Unsafe helper loops.
 */
package unnamed

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.database.Cursor
import android.graphics.Color
import android.os.Build
import android.util.Log
import android.util.StateSet
import com.sybemex.jiffy.R
import com.sybemex.jiffy.backuprestore.BestBackupRestoreActivity
import java.io.Closeable
import sun.misc.Unsafe
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

/** A DAO step that reads or writes through one connection of the database. */
typealias ConnectionBlock = (SqlConnection) -> Any?

abstract class CoreUtils {
    // An empty hook by default, so subclasses override it only when they need it.
    open fun beforeHandle(target: Target) {}

    abstract fun handle(target: Target)

    companion object {
        @JvmField
        val CODE_TABLE = intArrayOf(18, 20, 17, 15)

        @JvmField
        val PRESSED_STATE_SET = intArrayOf(android.R.attr.state_pressed)

        @JvmField
        val FOCUSED_STATE_SET = intArrayOf(android.R.attr.state_focused)

        @JvmField
        val SELECTED_PRESSED_STATE_SET = intArrayOf(android.R.attr.state_selected, android.R.attr.state_pressed)

        @JvmField
        val SELECTED_STATE_SET = intArrayOf(android.R.attr.state_selected)

        @JvmField
        val ENABLED_PRESSED_STATE_SET = intArrayOf(android.R.attr.state_enabled, android.R.attr.state_pressed)

        @JvmStatic
        fun addSuppressedCompat(exception: Throwable, suppressed: Throwable) {
            // Throwable.addSuppressed throws IllegalArgumentException when an exception is asked
            // to suppress itself, so that case is skipped.
            if (exception !== suppressed) {
                exception.addSuppressed(suppressed)
            }
        }

        @JvmStatic
        fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
            // Bounds are checked before order, so from -1, to 5, size 3 gives
            // IndexOutOfBoundsException. From 3, to 2, size 5 passes here and then fails the order
            // check. An empty range such as 2..2 is accepted.
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex <= toIndex) {
                return
            }
            throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
        }

        @JvmStatic
        fun closeAndSuppress(closeable: Closeable?, cause: Throwable?) {
            if (closeable != null) {
                // With no pending failure, an exception from close reaches the caller unchanged.
                if (cause == null) {
                    closeable.close()
                    return
                }
                try {
                    closeable.close()
                } catch (closeException: Throwable) {
                    // With a pending failure, a close error is attached to the cause and
                    // swallowed, so the caller still sees the original exception.
                    addSuppressedCompat(cause, closeException)
                }
            }
        }

        @JvmStatic
        fun createSelectedRippleColorList(colorList: ColorStateList?): ColorStateList {
            // ColorStateList takes the first entry whose states match. Selected views get the
            // selected-pressed color and focused views the focused color. StateSet.NOTHING comes
            // last and matches every other state, so it gets the pressed color.
            val selectedColor = getAlphaBoostedColor(colorList, SELECTED_PRESSED_STATE_SET)
            val focusedColor = getAlphaBoostedColor(colorList, FOCUSED_STATE_SET)
            val states = arrayOf(SELECTED_STATE_SET, FOCUSED_STATE_SET, StateSet.NOTHING)
            val colors = intArrayOf(selectedColor, focusedColor, getAlphaBoostedColor(colorList, PRESSED_STATE_SET))
            return ColorStateList(states, colors)
        }

        @JvmStatic
        fun logDebug(tag: String, message: String, arg: Any?) {
            // The tag is built the same way for the check and the write. Before API 26
            // "TRuntime.SchedulerService" is cut to 23 characters, "TRuntime.SchedulerServi". The
            // message is only formatted when debug logging is enabled for that tag.
            if (Log.isLoggable(makeLogTag(tag), Log.DEBUG)) {
                Log.d(makeLogTag(tag), String.format(message, arg))
            }
        }

        @JvmStatic
        fun keyOf(record: androidx.work.impl.model.WorkSpec): androidx.work.impl.model.WorkGenerationalId =
            androidx.work.impl.model.WorkGenerationalId(record.id, record.generation)

        @JvmStatic
        fun getAlphaBoostedColor(colorList: ColorStateList?, state: IntArray): Int {
            // A null list yields 0, so alpha stays 0. Otherwise alpha doubles and is capped: 80
            // becomes 160, and 160 becomes 255 rather than 320. setAlphaComponent keeps the RGB
            // part.
            val baseColor = colorList?.getColorForState(state, colorList.defaultColor) ?: 0
            val alpha = minOf(Color.alpha(baseColor) shl 1, 255)
            return androidx.core.graphics.ColorUtils.setAlphaComponent(baseColor, alpha)
        }

        @JvmStatic
        fun identityHashString(obj: Any): String = Integer.toHexString(System.identityHashCode(obj))

        @JvmStatic
        fun getComparator(): Comparator<*>? = when (api.client.SettingsHelper.getProjectSortOrder()!!.ordinal) {
            0 -> app.sort.FieldComparator(10)
            1 -> app.sort.FieldComparator(11)
            2 -> app.sort.FieldComparator(12)
            else -> null
        }

        // Log tags are limited to 23 characters before API 26.
        @JvmStatic
        fun makeLogTag(tag: String): String =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) "TRuntime.$tag".take(23) else "TRuntime.$tag"

        @JvmStatic
        fun isHttpSuccess(code: Int): Boolean = code >= 200 && code < 300

        @JvmStatic
        fun performBlocking(db: androidx.room.RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: ConnectionBlock): Any? {
            // Both checks throw before any connection is opened, on the main thread or inside a
            // suspending transaction.
            db.assertNotMainThread()
            db.assertNotSuspendingTransaction()
            val connection = SupportSqlConnection(db.openHelper.writableDatabase)
            // runInTransaction marks the transaction successful only if the block returns, and a
            // thrown exception rolls it back.
            return if (inTransaction) db.runInTransaction(java.util.concurrent.Callable { block(connection) }) else block(connection)
        }

        @JvmStatic
        suspend fun performSuspending(
            db: androidx.room.RoomDatabase,
            isReadOnly: Boolean,
            inTransaction: Boolean,
            block: ConnectionBlock
        ): Any? {
            // Room picks the context: the open transaction's own, else its transaction or query
            // executor.
            return androidx.room.CoroutinesRoom.execute(db, inTransaction, java.util.concurrent.Callable {
                // The connection is made inside the callable, so it is opened on whichever thread
                // Room chose.
                block(SupportSqlConnection(db.openHelper.writableDatabase))
            })
        }

        @JvmStatic
        fun queryCursor(db: androidx.room.RoomDatabase, request: androidx.sqlite.db.SupportSQLiteQuery): Cursor {
            // Room checks the thread and that no suspending transaction is open, then queries.
            return db.query(request)
        }

        /**
         * Runs the block on the current thread and waits for its result; kotlinx's runBlocking
         * does the work. A failure is rethrown as its original exception.
         */
        @JvmStatic
        fun runBlockingWith(context: CoroutineContext, block: suspend CoroutineScope.() -> Any?): Any? = runBlocking(context, block)

        // With an empty context the block runs on runBlocking's own event loop in the calling
        // thread.
        @JvmStatic
        fun runBlockingWith(block: suspend CoroutineScope.() -> Any?): Any? = runBlockingWith(EmptyCoroutineContext, block)

        @JvmStatic
        fun sanitizeRippleColor(colorList: ColorStateList?): ColorStateList {
            if (colorList != null) {
                if (Build.VERSION.SDK_INT <= 27 && Color.alpha(colorList.defaultColor) == 0) {
                    colorList.getColorForState(ENABLED_PRESSED_STATE_SET, 0)
                }
                return colorList
            }
            // A null list becomes a single transparent color. A non-null list is returned as the
            // same instance.
            return ColorStateList.valueOf(0)
        }

        @JvmStatic
        fun hasEnabledAndFocusedState(stateSet: IntArray): Boolean {
            var isEnabled = false
            var isFocusedOrHovered = false

            // Order in the array does not matter. {enabled, pressed} gives true, {focused} alone
            // gives false, and an empty array gives false.
            for (state in stateSet) {
                when (state) {
                    android.R.attr.state_enabled -> isEnabled = true
                    android.R.attr.state_focused,
                    android.R.attr.state_hovered,
                    android.R.attr.state_pressed,
                    -> isFocusedOrHovered = true
                }
            }

            return isEnabled && isFocusedOrHovered
        }

        @JvmStatic
        fun showBackupErrorNotification(context: Context) {
            // On API 26 and above the post only appears if a channel with id "backup" already
            // exists.
            val builder = NotificationCompat.Builder(context, "backup")
                .setSmallIcon(R.drawable.ic_settings_notification_alert)
                .setLocalOnly(true)
                .setAutoCancel(true)
                .setContentTitle("Error when trying to backup")
                .setContentText("Please check your backup settings")
                .setCategory("err")
                .setContentIntent(PendingIntent.getActivity(
                    context, 0, Intent("", null, context, BestBackupRestoreActivity::class.java),
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                ))
            val notification: Notification = builder.build()
            // The fixed id 5 makes a repeat notification replace the earlier one instead of
            // stacking.
            NotificationManagerCompat.from(context).notify(5, notification)
        }

        @JvmStatic
        fun toDebugString(continuation: Continuation<*>): String {
            // kotlinx's dispatched continuations are printed without the identity hash suffix.
            if (continuation.javaClass.name == "kotlinx.coroutines.internal.DispatchedContinuation") {
                return continuation.toString()
            }
            // If the continuation's toString throws, the class name stands in for it, still
            // followed by the identity hash.
            return runCatching { continuation.toString() + "@" + identityHashString(continuation) }
                .getOrElse { continuation.javaClass.name + "@" + identityHashString(continuation) }
        }

        /** The supplier is asked once, on the first get; every later get returns that value. */
        @JvmStatic
        fun memoize(supplier: ValueSupplier): ValueSupplier {
            // Kotlin's default lazy is synchronized, so concurrent first calls run the supplier
            // once, and a null result is cached too.
            val value = lazy { supplier.get() }
            return object : ValueSupplier {
                override fun get(): Any? = value.value
            }
        }

        @JvmStatic
        fun compareAndSetObject(
            unsafe: Unsafe,
            target: Any,
            offset: Long,
            expected: Any?,
            update: Any?
        ): Boolean {
            // Returns true once the swap succeeds. The loop retries only while the field still
            // holds the expected reference, and returns false as soon as it holds anything else.
            do {
                if (unsafe.compareAndSwapObject(target, offset, expected, update)) {
                    return true
                }
            } while (unsafe.getObject(target, offset) === expected || unsafe.getObject(target, offset) === expected)
            return false
        }
    }
}
