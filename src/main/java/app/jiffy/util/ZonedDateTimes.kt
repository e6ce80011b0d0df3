package app.jiffy.util

import app.util2.DayOffset
import java.time.ZonedDateTime

/** The time moved by the day offset (see JiffyUtils.plusDayOffset). */
fun ZonedDateTime.plusDayOffset(offset: DayOffset): ZonedDateTime = JiffyUtils.plusDayOffset(this, offset)

/** The start of the app's default day that holds this time. */
val ZonedDateTime.beginningOfDay: ZonedDateTime
    get() = JiffyUtils.startOfDefaultDay(this)
