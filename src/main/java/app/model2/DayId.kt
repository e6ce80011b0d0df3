/*
 * Identifies one calendar day by a single packed Int, so days compare, hash and test equal by that
 * number alone. Stepping forward or back goes through a Calendar, which carries month and year
 * rollovers, and the result is packed again by the Calendar constructor. Day counts go through
 * LocalDate instead.
 */
package app.model2

import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.TimeZone

import api.client.SettingsHelper
import app.jiffy.util.JiffyUtils
import app.time.Clock

/**
 * value packs a date as year * 10000 + month * 100 + day, with month 1-12.
 */
class DayId(@JvmField val value: Int) : Comparable<DayId> {

    constructor(int: ZonedDateTime) : this(JiffyUtils.toDateKey(int))
    constructor(int: Calendar) : this(SettingsHelper.toDateInt(int))

    /**
     * Adding through Calendar rather than to value turns the last day of a month into the first
     * day of the next, where value + 1 would give a day 32.
     */
    operator fun inc(): DayId {
        return toCalendar().apply { add(Calendar.DAY_OF_MONTH, 1) }.let { DayId(it) }
    }

    /**
     * Subtracts packed values, not days: for year 1, Feb 1 minus Jan 31 is 10201 - 10131 = 70,
     * while differenceInDays gives 1.
     */
    operator fun minus(other: DayId) = value - other.value

    operator fun dec(): DayId =
        toCalendar().apply { add(Calendar.DAY_OF_MONTH, -1) }.let { DayId(it) }

    fun next(): DayId = inc()

    fun previous(): DayId = dec()

    /** Calendar days from other to this day: negative when this day is earlier. */
    fun differenceInDays(other: DayId): Int =
        ChronoUnit.DAYS.between(other.toLocalDate(), toLocalDate()).toInt()

    private fun toLocalDate(): LocalDate = LocalDate.of(value / 10_000, (value % 10_000) / 100, value % 100)

    /**
     * Ordering by packed value matches calendar order because year, month and day sit in ever
     * lower decimal places.
     */
    override fun compareTo(other: DayId) =
        this - other

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DayId
        return value == other.value
    }

    override fun hashCode() = value

    override fun toString(): String {
        return "DayId(value=$value)"
    }

    /**
     * Starts from the clock's current instant with its time of day cleared by SettingsHelper, then
     * overwrites year, month and day, so only the date of this DayId and the time zone shape the
     * result.
     */
    fun toCalendar(timeZone: TimeZone = TimeZone.getDefault()): Calendar {
        val c: Calendar = Calendar.getInstance(timeZone).apply {
            timeInMillis = Clock.getMillis()
            SettingsHelper.clearTimeOfDay(this)

            val year = value / 10_000 // y1 y2 y3 y4
            val month = (value % 10_000) / 100 - 1 // m1 m2 (1-12 => 0-11)
            val day = value % 100 // d1 d2
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
            set(Calendar.DAY_OF_MONTH, day)
        }
        return c
    }

    companion object {
        /** The start of the day in the default time zone. */
        @JvmStatic
        fun getDefaultCalendar(dayId: DayId): Calendar = dayId.toCalendar()
    }
}
