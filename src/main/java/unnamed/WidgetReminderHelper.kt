package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Path
import android.nfc.NdefMessage
import android.nfc.NfcAdapter
import android.os.Bundle
import android.os.SystemClock
import androidx.core.widget.NestedScrollView
import com.sybemex.jiffy.JiffyReceiver
import com.sybemex.jiffy.R
import com.sybemex.jiffy.mediate.JUID
import com.sybemex.jiffy.reminders.SmartReminder
import java.io.Serializable
import java.lang.ref.ReferenceQueue
import java.nio.charset.Charset
import java.time.DayOfWeek
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Arrays
import java.util.Collections
import java.util.HashSet
import java.util.UUID

class WidgetReminderHelper(val kind: Byte) : RequestInterceptor, ViewOwner, ReminderSettings,
    DataSource, ConfigProvider, TimeSource, StateSaver, gt, StateHolder {
    override fun rewriteMethodOverride(ax: ax0) {
        val method = ax.j
        // Tunnel through POST when the URL is too long for GET or the transport lacks the method
        val n = method != "POST"
                && (method == "GET" && ax.k.e().length > 2048
                || Arrays.binarySearch(ri1.c, method) < 0)
        if (n) {
            // Saved before c("POST") so the override header carries the caller's verb, not POST.
            val originalVerb = ax.j
            ax.c("POST")
            ax.b.i(originalVerb, "X-HTTP-Method-Override")
            // A GET's parameters are cloned into the body and then cleared from k, which shortens
            // the URL that caused the tunnel.
            if (originalVerb == "GET") {
                ax.h = (vw2(ww2.a)).apply { this.n = ax.k.clone() }
                ax.k.clear()
            } else if (ax.h == null) {
                ax.h = fg0()
            }
        }
    }
    override fun handleError(i: Int, serializable: Serializable?) {
        // Only codes 6, 7 and 8 carry a payload here; for them it must be a Throwable or null, or
        // the cast throws.
        if (i != 6 && i != 7 && i != 8) return
        serializable as Throwable?
    }

    override fun attachTo(ax: ax0) { ax.a = this }

    fun periodFor(hz: PeriodType, time: ZonedDateTime): TimeRange2 {
        val week = AppPreferences.firstDayOfWeek()
        val e = TimeEmitters.current()
        return computePeriod(hz, time, week, e)
    }

    override fun onReceive(receiver: JiffyReceiver, context: Context, intent: Intent) {
        // Only kind 0 handles widget taps; every other kind logs the extras and reports an error.
        when (kind.toInt()) {0 -> {
            val currentPreset = ServiceLocator.tracker()
            // Without the extra, the id is INVALID_APPWIDGET_ID and the style lookup uses that
            // value.
            val widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
            val expandIdString = intent.getStringExtra("com.sybemex.jiffy.EXTRA_EXPAND_TIME_TREE_ITEM")
                val expandId = JUID.fromString(expandIdString)
            val emptyId = EntryDefaults.emptyId
            // Precedence is expand, then contract, then select; only the first non-empty id in
            // that order is acted on.
            if (expandId != emptyId) {WidgetStyles.forWidget(widgetId).expanded.put(expandId, true)
                AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(widgetId, R.id.widgetDashboardList)
                IndexLogger.info("JiffyReceiver", "Updated list from intent, expand item")} else {
                val contractUuidString = intent.getStringExtra("com.sybemex.jiffy.EXTRA_CONTRACT_TIME_TREE_ITEM")
                val contractId = JUID.fromString(contractUuidString)
                if (contractId != emptyId) {WidgetStyles.forWidget(widgetId).expanded.put(contractId, false)
                    AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(widgetId, R.id.widgetDashboardList)
                    IndexLogger.info("JiffyReceiver", "Updated list from intent, contract item")} else {
                    val uuidString = intent.getStringExtra("com.sybemex.jiffy.EXTRA_TIME_TREE_ITEM")
                    val uuid = JUID.fromString(uuidString)
                    IndexLogger.debug("existing selected", uuid.toString())
                    val v = ServiceLocator.timeTree().find(uuid)
                        // An id absent from the time tree is ignored: nothing starts or stops.
                        if (v != null) {
                            val e = currentPreset.runningEntry()
                            // Tapping the running activity stops it; tapping any other one
                            // replaces the running entry with a new one started now.
                            if (e != null && uuid == e.activity) {
                                                    currentPreset.setRunningEntry(e.stop(FeatureFlagFactory.nowMillis()))
                                val source = intent.getStringExtra("com.sybemex.jiffy.EXTRA_SOURCE")
                                Analytics.logEvent("Tracking", "Stop",
                                              source)
                            } else { currentPreset.setRunningEntry(TimeEntry(
                                            startedAt = ZonedInstant(Instant.ofEpochMilli(FeatureFlagFactory.nowMillis()), ZoneId.systemDefault()),
                                            activity = v.uuid))
                                val source = intent.getStringExtra("com.sybemex.jiffy.EXTRA_SOURCE")
                                Analytics.logEvent("Tracking", "Start",
                                              source)
                    }
        }}}}

        else -> {
            intent.extras?.let { b: Bundle -> for (key in b.keySet()) { IndexLogger.debug("TimeOwnerTapped", key) } }
            IndexLogger.error("JiffyReceiver", "Should not be here")
    }}}

    suspend fun hasDataForTime(time: ZonedDateTime?): Boolean {
        // Null time means no lookup and false.
        if (time == null) return false
        val repo = ServiceLocator.absenceRepo.value as AbsenceRepo
        val date = CalendarDate(time)
        val dao = repo.dao
        val rows = m70.o(dao.db, true, false, AbsenceDaoCall(dao, date, 2))
        return (rows as Collection<*>).size != 0
                                }

    // Scheduling rules for every report priority
    override fun get(): Any? {
        val clock = CollectionUtils(28.toByte())
        val rules = HashMap<ReportPriority, ah>()
        val noFlags: Set<d72>? = Collections.emptySet()
        if (noFlags == null) {
            Checks.throwNullPointer("Null flags")
            return null
        }
        // Values are milliseconds: 30000 is 30 s, 1000 is 1 s, 86400000 is 24 h.
        rules[ReportPriority.DEFAULT] = ah(30000L, 86400000L, noFlags)
        rules[ReportPriority.HIGHEST] = ah(1000L, 86400000L, noFlags)
        // VERY_LOW alone carries the DEVICE_IDLE flag; the other priorities carry none.
        val idleFlags: Set<d72>? = Collections.unmodifiableSet(HashSet(Arrays.asList(d72.DEVICE_IDLE)))
        if (idleFlags == null) {
            Checks.throwNullPointer("Null flags")
            return null
        }
        rules[ReportPriority.VERY_LOW] = ah(86400000L, 86400000L, idleFlags)
        // Every ReportPriority value needs an entry, so a new priority must get a rule here or no
        // config is returned.
        if (rules.keys.size < ReportPriority.values().size) {
            CrashlyticsComponent.throwIllegalState("Not all priorities have been configured")
            return null
        }
        return zg(clock, rules)
    }

    // Collapses repeated frame sequences, keeping at most ten repetitions of each
    override fun compressStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        val lastSeen = HashMap<StackTraceElement, Int>()
val result = Array(elements.size) { elements[it] }

        var resultIdx = 0
        var repeatCount = 1

        var i = 0
        while (i < elements.size) {
            val e = elements[i]
            val prevIdx = lastSeen[e]
            if (prevIdx != null) {
                val patternLen = i - prevIdx
                // A run counts only if all of it fits before the end and matches the span just
                // before it, element by element.
                if (i + patternLen <= elements.size && (0 until patternLen).all { j -> elements[prevIdx + j] == elements[i + j] }) {
                    // After ten copies of a run, further copies are skipped but still stepped
                    // over.
                    if (repeatCount < 10) {
                        System.arraycopy(elements, i, result, resultIdx, patternLen)
                        resultIdx += patternLen
                        repeatCount++
                    }
                    lastSeen[e] = i
                    i += patternLen
                    continue
                }
            }
            result[resultIdx++] = elements[i]
            // Any non-repeating frame restarts the count, so a later run may again keep ten
            // copies.
            repeatCount = 1
            lastSeen[e] = i
            i++
        }

        val trimmed = result.copyOfRange(0, resultIdx)
        // The input array itself is returned when nothing was dropped.
        return if (resultIdx < elements.size) trimmed else elements
    }

    override fun saveState(bundle: Bundle) {}
    fun getScale(f: Float, f1: Float): Float = 1f

    override fun onScrollChanged(view: NestedScrollView) {}

    override fun toString(): String = when (kind.toInt()) {
        0x12 -> "SharingStarted.Eagerly"
        else -> super.toString()
    }

    companion object {
        /**
         * Both conditions may be met by records in different messages; the flags accumulate over
         * all of them.
         */
        fun isPairedNfcIntent(m: PackageInfoSource, intent: Intent): Boolean {
            val ndefMessages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES)
            if (ndefMessages != null) {
                var isPackageReference = false
                var isUuidReference = false

                for (i in ndefMessages.indices) {
                    val msg = ndefMessages[i] as NdefMessage
                    for (record in msg.records) {
                        // The type checked here is the NDEF Android Application Record type, whose
                        // payload is a package name.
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

        fun isJiffyNfcIntent(intent: Intent): Boolean {
            val ndefMessages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES)
            // Exactly one message is accepted, and only its first record is inspected.
            if (ndefMessages != null && ndefMessages.size == 1) {
                val msg = ndefMessages[0] as NdefMessage
                val record = msg.records[0]

                val type = try { String(record.type, Charset.forName("US-ASCII")) } catch (e: Exception) { null }
                val uuid = uuidFromBytes(record.payload)

                // An all-zero UUID, which uuidFromBytes yields for short payloads, is rejected.
                if ("com.sybemex.jiffy" == type && uuid != UUID(0, 0)) {
                    return true
                }
            }
            return false
        }

        fun uuidFromNfcIntent(intent: Intent): UUID? {
            val msgs = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES)
            return if (msgs.size == 1) {
                val record = (msgs[0] as NdefMessage).records[0]
                uuidFromBytes(record.payload)
            } else null
        }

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
         * Big-endian: 0x0102030405060708 becomes bytes 01 02 … 08 at i..i+7. The caller must leave
         * 8 bytes from i.
         */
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

        fun readLong(i: Int, bs: ByteArray): Long {
            // Fewer than 8 bytes from i yields 0. The first byte is not masked, so its sign
            // extends and sets the sign of the result.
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
         * An 8-byte payload fills only the low half. Otherwise bytes 0-7 are the low half and 8-15
         * the high half, and a half that is cut short reads as 0.
         */
        fun uuidFromBytes(bs: ByteArray): UUID = if (bs.size == 8) UUID(0, readLong(0, bs))
        else UUID(readLong(8, bs), readLong(0, bs))

        fun createLinePath(f: Float, f2: Float, f3: Float, f4: Float): Path {
            val path = Path()
            path.moveTo(f, f2)
            path.lineTo(f3, f4)
            return path
        }

        @JvmStatic
        fun launchSmartReminder(context: Context) {
            IndexLogger.debug("SmartReminder", "<release mode>")
            SmartReminder.reschedule(context)
        }

        /** Sets the reminder alarm again after a reminder setting has changed. */
        @JvmStatic
        fun prepareReminder(context: Context) = launchSmartReminder(context)

        fun buildReminderIntent(context: Context, d: ReminderData?): PendingIntent = SmartReminder.buildPendingIntent(context, d)

        fun computeDefaultPeriod(
            b: WidgetReminderHelper,
            time: ZonedDateTime,
            week: DayOfWeek = AppPreferences.firstDayOfWeek(),
            e: ZoneContext = TimeEmitters.current()
        ): TimeRange2 {
            // The week starts at midnight on the configured first day; the end is exclusive, one
            // week later in local time.
            val periodStartDateTime = BaseTimeTreeView.startOfDay(BaseTimeTreeView.startOfWeek(time, e, week), e)
            val end = periodStartDateTime.plusWeeks(1)
            return TimeRange2(e, PeriodType.Week, periodStartDateTime, end)
        }

        fun periodOf(
            b: WidgetReminderHelper,
            hz: PeriodType,
            time: ZonedDateTime
        ): TimeRange2 {
            // The first day of week and zone are read fresh on each call.
            val week = AppPreferences.firstDayOfWeek()
            val e = TimeEmitters.current()
            return b.computePeriod(hz, time, week, e)
        }
    }

    override fun createBinding(a: androidx.databinding.a, i: Int, queue: ReferenceQueue<*>): d23 = nz2(a, i, queue).a

    /**
     * Monotonic and counts deep sleep, so it is unaffected by wall-clock changes.
     */
    override fun currentElapsedTime(): Long = SystemClock.elapsedRealtime()

    fun currentDayPeriod(): TimeRange2 = periodOf(this, PeriodType.Day, FeatureFlagFactory.now())

    fun computePeriod(
        hz: PeriodType,
        time: ZonedDateTime,
        week: DayOfWeek,
        e: ZoneContext
    ): TimeRange2 {
        when (hz) {
            PeriodType.Day -> {
                val startDay = BaseTimeTreeView.startOfDay(time, e)
                // Ends at the next local midnight, so a day with a DST shift is 23 or 25 hours
                // long.
                val end = BaseTimeTreeView.startOfDay(time.plusDays(1), e)
                return TimeRange2(PeriodType.Day, startDay, end, e)
            }            PeriodType.Week -> {
                return computeDefaultPeriod(this, time, week, e)
            }            PeriodType.RollingMonth -> {
                // Runs from midnight 32 days back to the end of the given day: 33 calendar days,
                // labelled as Month.
                val endInPrev = BaseTimeTreeView.startOfDay(time.minusDays(32), e)
                val end = BaseTimeTreeView.endOfDay(time, e)
                return TimeRange2(PeriodType.Month, endInPrev, end, e)
            }            PeriodType.Month -> {
                val startDay = BaseTimeTreeView.startOfMonth(time, e)
                val end = BaseTimeTreeView.startOfMonth(time.plusMonths(1), e)
                return TimeRange2(PeriodType.Month, startDay, end, e)
            }            PeriodType.Year -> {
                val startDay = BaseTimeTreeView.startOfYear(time, e)
                val end = BaseTimeTreeView.startOfYear(time.plusYears(1), e)
                return TimeRange2(PeriodType.Year, startDay, end, e)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
