package app.model2

import java.time.ZonedDateTime
import java.util.Calendar
import java.util.TimeZone

import api.client.SettingsHelper
import clock.Clock
import conversion.DateConverter

/**
 * int packs a date as year * 10000 + month * 100 + day, with month 1-12.
 */
class DayId(@JvmField val int: Int) : Comparable<DayId> {

    constructor(int: ZonedDateTime) : this(DateConverter.toDayInt(int))
    constructor(int: Calendar) : this(SettingsHelper.toDayInt(int))

    /**
     * Going through Calendar carries month and year rollover, which int + 1 would not.
     */
    operator fun inc(): DayId {
        return toCalendar().apply { add(Calendar.DAY_OF_MONTH, 1) }.let { DayId(it) }
    }

    /**
     * This is the difference of packed values, not a day count: from the 31st to the 1st of the
     * next month it is 70.
     */
    operator fun minus(other: DayId) = int - other.int

    operator fun dec(): DayId =
        toCalendar().apply { add(Calendar.DAY_OF_MONTH, -1) }.let { DayId(it) }

    /**
     * Packed order matches calendar order, so comparing the ints sorts chronologically.
     */
    override fun compareTo(other: DayId) =
        this - other

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DayId
        return int == other.int
    }

    override fun hashCode() = int

    override fun toString(): String {
        return "DayId(int=$int)"
    }

    fun toCalendar(timeZone: TimeZone = TimeZone.getDefault()): Calendar {
        val c: Calendar = Calendar.getInstance(timeZone).apply {
            timeInMillis = Clock.currentTimeMillis()
            SettingsHelper.clearTime(this)

            val year = int / 10_000 // y1 y2 y3 y4
            val month = (int % 10_000) / 100 - 1 // m1 m2 (1-12 => 0-11)
            val day = int % 100 // d1 d2
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
            set(Calendar.DAY_OF_MONTH, day)
        }
        return c
    }
}
