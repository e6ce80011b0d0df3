/*
 * Collects unrelated helpers: a font loaded once, log tags, host canonicalization backed by an
 * IPv6 parser, Play services exception mapping, recursive text recoloring, a coroutine that
 * rethrows after a dispatcher hop, a text sniff on Okio buffers and an in-place WorkManager spec
 * update. canonicalHost hands every input containing a colon to decodeIpv6 and prints the
 * resulting bytes. setTextColorRecursive reaches nested TextViews through the flat list built by
 * getAllChildViews. The only shared mutable state is the cached typeface and its flag, which
 * loadAppTypeface guards with the object's monitor.
 */
package app.util2

import androidx.core.content.res.ResourcesCompat
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.work.impl.WorkDatabase
import okio.Buffer
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.sybemex.jiffy.R
import androidx.work.Configuration
import androidx.work.impl.Scheduler
import androidx.work.impl.Processor
import androidx.work.impl.Schedulers
import java.io.EOFException
import java.net.IDN
import java.net.InetAddress
import java.util.ArrayList
import java.util.Arrays
import java.util.Date
import java.util.Locale
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.work.impl.model.WorkSpec

object AppUtils {
    /**
     * loadAppTypeface uses this as its done-once flag: it turns true after the first attempt,
     * whether a font was found or not, so a failed load is not retried.
     */
    var debugLogEnabled: Boolean = false

    /**
     * Cached result of loadAppTypeface; stays null when the context is restricted or loading
     * threw.
     */
    var appTypeface: Typeface? = null

    /**
     * Synchronized on the object so concurrent first calls load the font only once; later calls
     * just return the cached value.
     */
    @JvmStatic
    @Synchronized
    fun loadAppTypeface(context: Context): Typeface? {
        if (!debugLogEnabled) {
            appTypeface = try {
                // A restricted context is not asked for resources, so the cache holds null.
                if (context.isRestricted) null
                else ResourcesCompat.getFont(context, R.font.jiffy)
            } catch (e: Throwable) {
                // Any throwable, not only a missing resource, becomes null instead of propagating.
                null
            }
            debugLogEnabled = true
        }
        return appTypeface
    }

    /**
     * Below API 26 Android rejects log tags longer than 23 characters, so the prefixed tag is cut
     * there; the category "Scheduler" gives "TRuntime.Scheduler", 18 characters, kept whole.
     */
    fun logTag(cat: String): String = "TRuntime.$cat".let {
        if (Build.VERSION.SDK_INT < 26 && it.length > 23) it.substring(
            0,
            23
        ) else it
    }

    fun debugLog(arg: Any?, tag: String, message: String) {
        // Checking loggability first skips the format call when debug output is off; message is a
        // format string whose single argument is arg.
        if (!Log.isLoggable(logTag(tag), Log.DEBUG)) return
        Log.d(logTag(tag), String.format(message, arg))
    }

    /**
     * Returns a lowercase ASCII host, or null when the input is not a valid host; any colon marks
     * an IPv6 literal, with or without brackets.
     */
    fun String.canonicalHost(): String? {
        return when {
            ":" in this -> {
                val inetAddress = when {
                    // A bracketed form such as "[::1]" is parsed without its brackets.
                    startsWith("[") && endsWith("]") -> decodeIpv6(this, 1, length - 1)
                    else -> decodeIpv6(this, 0, length)
                } ?: return null
                val address = inetAddress.address
                // Groups are printed as lowercase hex without leading zeros.
                if (address.size == 16) {
                    // Find the longest run of at least two zero groups; it is written as "::".
                    var longestRunOffset = -1
                    var longestRunLength = 0
                    var i = 0
                    while (i < address.size) {
                        val currentRunOffset = i
                        // i stays even, so i + 1 is at most 15 while i < 16.
                        while (i < 16 && address[i].toInt() == 0 && address[i + 1].toInt() == 0) {
                            i += 2
                        }
                        val currentRunLength = i - currentRunOffset
                        // Strict greater-than keeps the first of equally long runs; a lone zero
                        // group (2 bytes) is never compressed.
                        if (currentRunLength > longestRunLength && currentRunLength >= 4) {
                            longestRunOffset = currentRunOffset
                            longestRunLength = currentRunLength
                        }
                        // Steps over the non-zero group that ended the run, or past the end.
                        i += 2
                    }

                    val result = Buffer()
                    i = 0
                    while (i < address.size) {
                        if (i == longestRunOffset) {
                            result.writeByte(':'.code)
                            i += longestRunLength
                            // A run reaching the end needs a second colon, so 2001:db8:0:0:0:0:0:0
                            // prints as "2001:db8::"; a run at offset 0 gets its second colon from
                            // the next group's separator, giving "::1".
                            if (i == 16) result.writeByte(':'.code)
                        } else {
                            if (i > 0) result.writeByte(':'.code)
                            // Masking each byte stops negative bytes from sign-extending; bytes
                            // 0x0d and 0xb8 give 0xdb8, printed as "db8".
                            val group = (address[i].toInt() and 0xff) shl 8 or (address[i + 1].toInt() and 0xff)
                            result.writeHexadecimalUnsignedLong(group.toLong())
                            i += 2
                        }
                    }
                    return result.readUtf8()
                }
                if (address.size == 4) return inetAddress.hostAddress
                throw AssertionError("Invalid IPv6 address: '$this'")
            }
            else -> {
                try {
                    // IDN.toASCII turns internationalized labels into Punycode and throws
                    // IllegalArgumentException on invalid input, which becomes null below.
                    val result = IDN.toASCII(this).lowercase(Locale.US)
                    if (result.isEmpty()) return null

                    // Confirm that the IDN ToASCII result doesn't contain any illegal characters.
                    if (result.any { it <= '\u001f' || it >= '\u007f' || " #%/:?@[\\]".indexOf(it) != -1 }) {
                        return null
                    }
                    result
                } catch (e: IllegalArgumentException) {
                    null
                }
            }
        }
    }

    /**
     * Parses input[pos, limit) into 16 bytes, or null on any syntax error; b is the next byte to
     * write, compress the byte offset after "::" and groupOffset the start of the last hex group.
     * For "1::2", group 1 fills bytes 0-1, "::" reserves bytes 2-3 and sets compress to 4, and
     * group 2 fills bytes 4-5; the final step moves bytes 4-5 to 14-15 and zeroes 4-13.
     */
    fun decodeIpv6(input: String, pos: Int, limit: Int): InetAddress? {
        val address = ByteArray(16)
        var b = 0
        var compress = -1
        var groupOffset = -1

        var i = pos
        while (i < limit) {
            if (b == address.size) return null // Too many groups.

            // Read a delimiter.
            if (i + 2 <= limit && input.startsWith("::", i)) {
                // Compression "::" delimiter, which is anywhere in the input, including its prefix.
                if (compress != -1) return null // Multiple "::" delimiters.
                i += 2
                // Advancing b reserves one zero group, so "::" always stands for at least one
                // group.
                b += 2
                compress = b
                // A trailing "::" ends the input with no group after it.
                if (i == limit) break
            } else if (b != 0) {
                if (input.startsWith(":", i)) {
                    i++
                } else if (input.startsWith(".", i)) {
                    // An IPv4 suffix; it replaces the group that was just read.
                    var addressOffset = b - 2
                    val addressOffsetStart = addressOffset
                    var p = groupOffset
                    while (p < limit) {
                        if (addressOffset == address.size) return null
                        if (addressOffset != addressOffsetStart) {
                            if (input[p] != '.') return null
                            p++
                        }

                        // Read a decimal octet without leading zeros.
                        var value = 0
                        val octetStart = p
                        while (p < limit) {
                            val c = input[p]
                            if (c < '0' || c > '9') break
                            // A zero value with digits already read means a leading zero, so "01"
                            // is rejected while "0" alone passes.
                            if (value == 0 && octetStart != p) return null
                            value = value * 10 + c.code - '0'.code
                            if (value > 255) return null
                            p++
                        }
                        // An empty octet, as in "1..2", fails.
                        if (p - octetStart == 0) return null
                        address[addressOffset++] = value.toByte()
                    }
                    // The suffix must hold exactly four octets.
                    if (addressOffset != b + 2) return null
                    b += 2 // We rewrote 2 bytes, two bytes got appended, and two bytes were a group.
                    break
                } else {
                    // Wrong delimiter.
                    return null
                }
            }

            // Read a hexadecimal group.
            var groupValue = 0
            groupOffset = i
            while (i < limit) {
                val hexDigit = Character.digit(input[i], 16)
                if (hexDigit == -1) break
                groupValue = (groupValue shl 4) + hexDigit
                i++
            }
            val groupLength = i - groupOffset
            // More than four hex digits would not fit in 16 bits.
            if (groupLength == 0 || groupLength > 4) return null

            // Append group to ByteArray.
            address[b++] = (groupValue ushr 8 and 0xff).toByte()
            address[b++] = (groupValue and 0xff).toByte()
        }

        if (b != address.size) {
            if (compress == -1) return null // Address didn't have compression or enough groups.

            // Zero pad the region between `compress` and the groups that follow it.
            val length = b - compress
            // For "::1", compress is 2 and b is 4, so bytes 2-3 move to 14-15 and the fill zeroes
            // bytes 2-13.
            System.arraycopy(address, compress, address, address.size - length, length)
            Arrays.fill(address, compress, address.size - length, 0.toByte())
        }

        // Given raw bytes, getByAddress does no DNS lookup.
        return InetAddress.getByAddress(address)
    }

    /**
     * A status with a resolution becomes a ResolvableApiException, whose resolution a caller can
     * start; any other status becomes a plain ApiException.
     */
    fun toApiException(status: Status): ApiException =
        if (status.hasResolution()) ResolvableApiException(status) else ApiException(status)

    /**
     * The message is the tag plus the original message ("null" when absent); the original
     * exception becomes the cause, keeping its stack trace.
     */
    fun wrapException(tag: String, e: Exception): RuntimeException =
        RuntimeException("$tag: ${e.message}").apply {
            initCause(e)
        }

    /** Asks the launcher to pin the shortcut; androidx's ShortcutManagerCompat does the work. */
    fun requestPinShortcut(context: Context, shortcut: ShortcutInfoCompat) {
        ShortcutManagerCompat.requestPinShortcut(context, shortcut, null)
    }

    /**
     * Drops the sub-second part: 1234567 ms becomes 1234000. Before the epoch the remainder is
     * negative, so -1500 becomes -1000, rounding toward the epoch; null stays null.
     */
    fun Date?.truncateMillis(): Date? = this?.let {
        Date(it.time - it.time % 1000L)
    }

    fun View.setTextColorRecursive(color: Int) {
        if (this is ViewGroup) {
            // For a group, each TextView below it is recolored, except inside the subtree
            // getAllChildViews skips.
            for (v: View in getAllChildViews(this))
                if (v is TextView)
                    v.setTextColor(color)
        } else if (this is TextView) {
            setTextColor(color)
        }
    }

    /**
     * Collects descendants depth-first, each parent before its children; a child ViewGroup with id
     * bottomBarButtons is included itself, but its children are not.
     */
    fun getAllChildViews(rootView: ViewGroup): ArrayList<View> {
        val result = ArrayList<View>()

        for (i in 0 until rootView.childCount) {
            val child = rootView.getChildAt(i)
            result.add(child)

            if (child is ViewGroup && child.id != R.id.bottomBarButtons) {
                result.addAll(getAllChildViews(child))
            }
        }

        return result
    }

    // Suspends, then rethrows the exception from a coroutine resumed on the default dispatcher.
    suspend fun resumeWithError(exception: Exception) {
        // Returning COROUTINE_SUSPENDED means the exception never surfaces on the caller's current
        // stack; intercepted() routes the resumption through the caller's own dispatcher after the
        // hop to Default.
        suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
            Dispatchers.Default.dispatch(continuation.context, Runnable {
                continuation.intercepted().resumeWithException(exception)
            })
            COROUTINE_SUSPENDED
        }
    }

    fun isProbablyText(buffer: Buffer): Boolean = try {
        // At most 64 bytes are copied into a separate buffer, so the caller's buffer is not
        // consumed.
        val charsRead = buffer.size.coerceAtMost(64L)
        val prefix = Buffer()
        buffer.copyTo(prefix, 0, charsRead)

        // Checks up to 16 code points; a prefix that runs out first, including an empty one,
        // counts as text.
        repeat(16) {
            if (prefix.exhausted()) return true
            val codePoint = prefix.readUtf8CodePoint()
            // Control characters such as NUL mark binary data, while tab, newline and carriage
            // return pass as whitespace.
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) return false
        }

        true
    } catch (e: EOFException) {
        // An EOFException while reading a code point counts as not text.
        false
    }

    /**
     * Replaces a stored work spec in place under the same id. Finished work is left as is, and a
     * switch between periodic and one-time is refused. Otherwise the new spec is stored and, when
     * processor.isEnqueued reports false, scheduled again.
     */
    fun updateWorkerEnqueue(processor: Processor, database: WorkDatabase, scheduler: Configuration,
                            schedulers: List<Scheduler>, workSpec: WorkSpec, prerequisiteIds: Set<String>)
    {
        val id = workSpec.id
        // An unknown id fails with IllegalArgumentException before anything changes.
        val oldWorkSpec = database.workSpecDao().getWorkSpec(id)
            ?: throw IllegalArgumentException("Worker with $id doesn't exist")

        when {
            oldWorkSpec.state.isFinished -> return
            // xor is true only when exactly one spec is periodic, meaning the update would change
            // the worker's type.
            oldWorkSpec.isPeriodic xor workSpec.isPeriodic -> {
                val oldType = if (oldWorkSpec.isPeriodic) "Periodic" else "OneTime"
                val newType = if (workSpec.isPeriodic) "Periodic" else "OneTime"
                throw UnsupportedOperationException(
                    "Can't update $oldType Worker to $newType Worker." +
                        " Update operation must preserve worker's type."
                )
            }
            else -> {
                // When the processor reports the work enqueued, schedulers are left alone;
                // otherwise each scheduler first drops the id so the updated spec can be scheduled
                // anew.
                val needsReschedule = processor.isEnqueued(id)
                if (!needsReschedule)
                    for (scheduler in schedulers) scheduler.cancel(id)
                // One transaction, so a failing write leaves the stored spec unchanged. The new spec
                // keeps the old one's progress and counts as its next generation.
                database.beginTransaction()
                try {
                    database.workSpecDao().updateWorkSpec(workSpec.copy(
                        state = oldWorkSpec.state,
                        runAttemptCount = oldWorkSpec.runAttemptCount,
                        lastEnqueueTime = oldWorkSpec.lastEnqueueTime,
                        generation = oldWorkSpec.generation + 1
                    ))
                    // Tags are replaced wholesale by prerequisiteIds, so any tag missing from that
                    // set is removed.
                    database.workTagDao().deleteByWorkSpecId(id)
                    database.workTagDao().insertTags(id, prerequisiteIds)
                    if (!needsReschedule) {
                        // Resetting the scheduled marker to -1 and deleting stored progress let
                        // the spec be treated as unscheduled by the scheduling call after the
                        // transaction.
                        database.workSpecDao().markWorkSpecScheduled(id, -1)
                        database.workProgressDao().delete(id)
                    }
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                // Runs only after the commit, so schedulers read the updated spec.
                if (!needsReschedule) Schedulers.schedule(scheduler, database, schedulers)
            }
        }
    }
}
