/*
 * Helpers for widget broadcasts, reminder scheduling, NFC tag payloads and reporting periods. An
 * instance's kind byte decides how onReceive and toString behave. The companion's NFC methods read
 * NDEF records and decode their payloads into UUIDs through the big-endian readLong. The period
 * methods read the first day of the week and the ClockFlows default state, then route through
 * computePeriod; computePeriod hands the Week unit to computeDefaultPeriod.
 */
package unnamed

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Path
import android.nfc.NdefMessage
import android.nfc.NfcAdapter
import android.os.Bundle
import android.os.SystemClock
import androidx.core.widget.NestedScrollView
import app.billing.AbsenceRepository
import app.calendar2.RangeUnit
import app.calendar2.TimeRange
import app.calendar2.WeekUtils
import app.data.query.ClockFlows
import app.jiffy.util.JiffyUtils
import app.model2.DayId
import app.time.Clock
import app.ui2.ReceiverCallback
import app.ui2.TimerActionReceiver
import app.util2.DayOffset
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig
import com.google.android.datatransport.runtime.time.WallTimeClock
import com.sybemex.jiffy.R
import com.sybemex.jiffy.reminders.SmartReminder
import java.nio.charset.Charset
import java.time.DayOfWeek
import java.time.ZonedDateTime
import java.util.Arrays
import java.util.UUID
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class WidgetReminderHelper(val kind: Byte) : ReceiverCallback, StateSaver {
    /**
     * Same as the companion's periodOf called on this instance; it reads the first day of the week
     * and the default state fresh on every call.
     */
    fun periodFor(hz: RangeUnit, time: ZonedDateTime): TimeRange {
        val week = WeekUtils.firstDayOfWeek()
        val e = ClockFlows.defaultState()
        return computePeriod(hz, time, week, e)
    }

    override fun onReceive(receiver: BroadcastReceiver, context: Context, intent: Intent) {
        // Only kind 0 handles widget taps, the way the receiver's widget list action does; every
        // other kind logs the extras and reports an error.
        when (kind.toInt()) {
            0 -> TimerActionReceiver(10).onReceive(receiver, context, intent)
            else -> {
                // When the intent carries no extras, nothing is logged before the error.
                intent.extras?.let { b: Bundle -> for (key in b.keySet()) { IndexLogger.debug("TimeOwnerTapped", key) } }
                IndexLogger.error("JiffyReceiver", "Should not be here")
            }
        }
    }

    /**
     * Returns false for a null time; otherwise it loads the absences for the time's day and
     * reports whether there are any.
     */
    suspend fun hasDataForTime(time: ZonedDateTime?): Boolean {
        if (time == null) return false
        val repo = ServiceLocator.absenceRepo.value as AbsenceRepository
        val date = DayId(time)
        // getAbsences either returns its rows directly or suspends and later resumes this
        // coroutine through the continuation it was given.
        val rows = suspendCoroutineUninterceptedOrReturn<Any?> { repo.getAbsences(date, it) }
        // A result that is not a Collection throws ClassCastException here.
        return (rows as Collection<*>).size != 0
                                }

    // Scheduling rules for every report priority: the transport library's default ones. Values
    // are milliseconds: DEFAULT 30 s to 24 h, HIGHEST 1 s to 24 h, VERY_LOW 24 h when idle.
    fun get(): Any? = SchedulerConfig.getDefault(WallTimeClock())

    // Collapses repeated frame sequences, keeping at most ten repetitions of each
    fun compressStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // Maps each frame to the index where it was last seen as the start of a pattern; a repeat
        // of a frame marks a candidate pattern that runs from there up to i.
        val lastSeen = HashMap<StackTraceElement, Int>()
// Starts as a full copy only because a non-null array needs initial values; only the first
// resultIdx slots are used.
val result = Array(elements.size) { elements[it] }

        var resultIdx = 0
        var repeatCount = 1

        var i = 0
        while (i < elements.size) {
            val e = elements[i]
            val prevIdx = lastSeen[e]
            if (prevIdx != null) {
                val patternLen = i - prevIdx
                // Takes the match only when a whole further copy of the pattern fits and equals
                // the earlier one. A partial trailing repeat falls through and is copied frame by
                // frame.
                if (i + patternLen <= elements.size && (0 until patternLen).all { j -> elements[prevIdx + j] == elements[i + j] }) {
                    // Example: [A,B] repeated 12 times keeps the first copy plus 9 matched copies
                    // (counts 1 to 9), so 20 of the 24 frames remain.
                    if (repeatCount < 10) {
                        System.arraycopy(elements, i, result, resultIdx, patternLen)
                        resultIdx += patternLen
                        repeatCount++
                    }
                    // Only the pattern's first frame moves forward, so the next check compares
                    // against the copy just seen.
                    lastSeen[e] = i
                    i += patternLen
                    continue
                }
            }
            result[resultIdx++] = elements[i]
            // A frame that does not extend a repeat resets the count, so a later run gets its own
            // ten copies.
            repeatCount = 1
            lastSeen[e] = i
            i++
        }

        val trimmed = result.copyOfRange(0, resultIdx)
        // When nothing was dropped, the original array is returned instead of the copy.
        return if (resultIdx < elements.size) trimmed else elements
    }

    /**
     * Instances save no state, getScale always yields 1, and scroll changes are ignored.
     */
    override fun saveState(bundle: Bundle) {}
    fun getScale(f: Float, f1: Float): Float = 1f

    fun onScrollChanged(view: NestedScrollView) {}

    /**
     * Only kind 0x12 has a fixed label; every other kind uses Object's default string.
     */
    override fun toString(): String = when (kind.toInt()) {
        0x12 -> "SharingStarted.Eagerly"
        else -> super.toString()
    }

    companion object {
        /**
         * Returns true only if, across all NDEF messages, one record of type "android.com:pkg"
         * carries this app's package name and another record, typed with the package name, has a
         * payload that decodes to UUID(0, 0). The two records may sit in different messages.
         */
        @JvmStatic
        fun isPairedNfcIntent(m: Context, intent: Intent): Boolean {
            val ndefMessages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES)
            if (ndefMessages != null) {
                var isPackageReference = false
                var isUuidReference = false

                for (i in ndefMessages.indices) {
                    // Any parcelable that is not an NdefMessage throws ClassCastException.
                    val msg = ndefMessages[i] as NdefMessage
                    for (record in msg.records) {
                        if (Arrays.equals(record.type, "android.com:pkg".toByteArray())) {
                            if (Arrays.equals(record.payload, m.packageName.toByteArray())) {
                                isPackageReference = true
                            }
                        }

                        if (Arrays.equals(record.type, m.packageName.toByteArray())) {
                            if (uuidFromBytes(record.payload) == UUID(0, 0)) {
                                isUuidReference = true
                            }
                        }
                    }
                    msg.toString()
                }

                if (isPackageReference && isUuidReference) return true
            }
            return false
        }

        /**
         * Requires exactly one NDEF message. Only its first record is checked: the type must
         * decode to the fixed type string and the payload must not decode to UUID(0, 0).
         */
        @JvmStatic
        fun isJiffyNfcIntent(intent: Intent): Boolean {
            val ndefMessages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES)
            if (ndefMessages != null && ndefMessages.size == 1) {
                val msg = ndefMessages[0] as NdefMessage
                val record = msg.records[0]

                // If decoding fails, the type becomes null, which never equals the string, so the
                // check returns false.
                val type = try { String(record.type, Charset.forName("US-ASCII")) } catch (e: Exception) { null }
                val uuid = uuidFromBytes(record.payload)

                if ("com.sybemex.jiffy" == type && uuid != UUID(0, 0)) {
                    return true
                }
            }
            return false
        }

        /**
         * Throws NullPointerException when the intent has no NDEF extra; any count other than one
         * message returns null.
         */
        @JvmStatic
        fun uuidFromNfcIntent(intent: Intent): UUID? {
            val msgs = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES)
            return if (msgs!!.size == 1) {
                val record = (msgs[0] as NdefMessage).records[0]
                uuidFromBytes(record.payload)
            } else null
        }

        /**
         * Builds a new list on each call with seven localized labels in a fixed order, from sports
         * to leisure.
         */
        @JvmStatic
        fun lifeCategoryNames(context: Context): ArrayList<String> {
            val list = ArrayList<String>()
            list.add(context.getString(R.string.onboarding_life_sports))
            list.add(context.getString(R.string.onboarding_life_work))
            list.add(context.getString(R.string.onboarding_life_school))
            list.add(context.getString(R.string.onboarding_life_sleep))
            list.add(context.getString(R.string.onboarding_life_relaxation))
            list.add(context.getString(R.string.onboarding_life_exercise))
            list.add(context.getString(R.string.onboarding_life_leisure))
            return list
        }

        /**
         * Writes the long big-endian into bs[i] to bs[i+7], so i+8 must not exceed bs.size.
         * Example: 0x0102030405060708 writes bytes 01 through 08.
         */
        @JvmStatic
        fun writeLong(l: Long, bs: ByteArray, i: Int) {
            bs[i + 0] = (l ushr Byte.SIZE_BITS * 7 and 0xFF).toByte()
            bs[i + 1] = (l ushr Byte.SIZE_BITS * 6 and 0xFF).toByte()
            bs[i + 2] = (l ushr Byte.SIZE_BITS * 5 and 0xFF).toByte()
            bs[i + 3] = (l ushr Byte.SIZE_BITS * 4 and 0xFF).toByte()
            bs[i + 4] = (l ushr Byte.SIZE_BITS * 3 and 0xFF).toByte()
            bs[i + 5] = (l ushr Byte.SIZE_BITS * 2 and 0xFF).toByte()
            bs[i + 6] = (l ushr Byte.SIZE_BITS and 0xFF).toByte()
            bs[i + 7] = (l and 0xFF).toByte()
        }

        /**
         * Returns 0 when fewer than eight bytes remain after i. The first byte is left unmasked so
         * its sign fills the top bits; for example FF followed by seven zero bytes reads as
         * 0xFF00000000000000.
         */
        @JvmStatic
        fun readLong(i: Int, bs: ByteArray): Long {
            return if (bs.size - i < 8) 0 else (
                (bs[i + 0].toLong() shl (Byte.SIZE_BITS * 7)) +
                    ((bs[i + 1].toLong() and 0xFF) shl (Byte.SIZE_BITS * 6)) +
                    ((bs[i + 2].toLong() and 0xFF) shl (Byte.SIZE_BITS * 5)) +
                    ((bs[i + 3].toLong() and 0xFF) shl (Byte.SIZE_BITS * 4)) +
                    ((bs[i + 4].toLong() and 0xFF) shl (Byte.SIZE_BITS * 3)) +
                    ((bs[i + 5].toLong() and 0xFF) shl (Byte.SIZE_BITS * 2)) +
                    ((bs[i + 6].toLong() and 0xFF) shl Byte.SIZE_BITS) +
                    (bs[i + 7].toLong() and 0xFF))
        }

        /**
         * An 8-byte payload fills only the low half. Otherwise bytes 8 to 15 become the high half
         * and bytes 0 to 7 the low half, and a half with too few bytes reads as 0. For example, a
         * 12-byte payload gives a high half of 0.
         */
        @JvmStatic
        fun uuidFromBytes(bs: ByteArray): UUID = if (bs.size == 8) UUID(0, readLong(0, bs))
        else UUID(readLong(8, bs), readLong(0, bs))

        /**
         * Returns a new path holding a single segment from (f, f2) to (f3, f4).
         */
        @JvmStatic
        fun createLinePath(f: Float, f2: Float, f3: Float, f4: Float): Path {
            val path = Path()
            path.moveTo(f, f2)
            path.lineTo(f3, f4)
            return path
        }

        /**
         * Logs and then reschedules the reminder alarm.
         */
        @JvmStatic
        fun launchSmartReminder(context: Context) {
            IndexLogger.debug("SmartReminder", "<release mode>")
            SmartReminder.reschedule(context)
        }

        /** Sets the reminder alarm again after a reminder setting has changed. */
        @JvmStatic
        fun prepareReminder(context: Context) = launchSmartReminder(context)

        @JvmStatic
        fun buildReminderIntent(context: Context, d: ReminderData?): PendingIntent = SmartReminder.buildPendingIntent(context, d)

        /**
         * b is not used. The range starts at the day start of the week containing time and ends
         * exactly one week later. Because plusWeeks works on local date-time, a week that spans a
         * DST change is longer or shorter than 168 hours.
         */
        @JvmStatic
        fun computeDefaultPeriod(
            b: WidgetReminderHelper,
            time: ZonedDateTime,
            week: DayOfWeek = WeekUtils.firstDayOfWeek(),
            e: DayOffset = ClockFlows.defaultState()
        ): TimeRange {
            val periodStartDateTime = JiffyUtils.startOfDay(JiffyUtils.startOfWeek(time, e, week), e)
            val end = periodStartDateTime.plusWeeks(1)
            return TimeRange(e, RangeUnit.Week, periodStartDateTime, end)
        }

        /**
         * Static form of periodFor: it reads the week start and default state, then calls
         * computePeriod on b.
         */
        @JvmStatic
        fun periodOf(
            b: WidgetReminderHelper,
            hz: RangeUnit,
            time: ZonedDateTime
        ): TimeRange {
            val week = WeekUtils.firstDayOfWeek()
            val e = ClockFlows.defaultState()
            return b.computePeriod(hz, time, week, e)
        }
    }

    /**
     * Milliseconds since boot, counting deep sleep, so changes to the wall clock do not affect it.
     */
    fun currentElapsedTime(): Long = SystemClock.elapsedRealtime()

    /**
     * The period for today, with the current time taken from Clock.
     */
    fun currentDayPeriod(): TimeRange = periodOf(this, RangeUnit.Day, Clock.getZonedDateTime())

    fun computePeriod(
        hz: RangeUnit,
        time: ZonedDateTime,
        week: DayOfWeek,
        e: DayOffset
    ): TimeRange {
        // Each branch shifts time before taking the boundary, so the end is the next period's
        // start under the same day offset. For example, Day ends at the start of time plus one
        // day.
        when (hz) {
            RangeUnit.Day -> {
                val startDay = JiffyUtils.startOfDay(time, e)
                val end = JiffyUtils.startOfDay(time.plusDays(1), e)
                return TimeRange(RangeUnit.Day, startDay, end, e, 0)
            }            RangeUnit.Week -> {
                return computeDefaultPeriod(this, time, week, e)
            }            RangeUnit.Last32Days -> {
                // Spans from the start of the day 32 days before time to the end of time's day.
                // For example, a time on day 40 covers the start of day 8 through the end of day
                // 40.
                val endInPrev = JiffyUtils.startOfDay(time.minusDays(32), e)
                val end = JiffyUtils.endOfDay(time, e)
                return TimeRange(RangeUnit.Month, endInPrev, end, e, 0)
            }            RangeUnit.Month -> {
                // From the start of time's month to the start of the following month.
                val startDay = JiffyUtils.startOfMonth(time, e)
                val end = JiffyUtils.startOfMonth(time.plusMonths(1), e)
                return TimeRange(RangeUnit.Month, startDay, end, e, 0)
            }            RangeUnit.Year -> {
                // From the start of time's year to the start of the next year.
                val startDay = JiffyUtils.startOfYear(time, e)
                val end = JiffyUtils.startOfYear(time.plusYears(1), e)
                return TimeRange(RangeUnit.Year, startDay, end, e, 0)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
