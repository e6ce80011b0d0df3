/*
 * Formats a TimeRange as a readable span whose two ends each show month, day and year. The
 * day-and-month order is fixed once, when the object initializes, from the default locale's medium
 * date pattern. The separator before each year is chosen separately, by
 * DateRangeFormatter2.isDayFirst. A range is shown as ending the day before range.stop.
 */
package app.util2

import app.time.Clock
import unnamed.DateRangeFormatter2
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale
import app.calendar2.TimeRange

object DateRangeFormatter {

    private val monthAbbreviated: DateTimeFormatter = DateTimeFormatter.ofPattern("MMM")
    private val monthFull: DateTimeFormatter = DateTimeFormatter.ofPattern("MMMM")
    private val yearAbbreviated: DateTimeFormatter = DateTimeFormatter.ofPattern("yy")
    private val year: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy")

    lateinit var toDayAndMonth : DateTimeFormatter

    private val fullDayAndMonth: DateTimeFormatter

    // US: "Jun 27 "
    // DK: 27 jun.
    init {
        // Removes year fields with adjoining punctuation, plus all commas, so "MMM d, y" becomes
        // "MMM d" and "d MMM y" becomes "d MMM"; only whether the result starts with "d" decides
        // the order.
        val pattern = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault())
                .let { it as SimpleDateFormat }.toPattern().replace(Regex("(\\W?[Yy]+\\W?)|[,]"), "")
        if (pattern.startsWith("d")) {
            toDayAndMonth = DateTimeFormatter.ofPattern("d MMM")
            fullDayAndMonth = DateTimeFormatter.ofPattern("d MMM - yyyy")
        } else {
            toDayAndMonth = DateTimeFormatter.ofPattern("MMM d")
            fullDayAndMonth = DateTimeFormatter.ofPattern("MMM d - yyyy")
        }
    }

    private val dayOfWeek = DateTimeFormatter.ofPattern("EEE")
    private val dayOfMonth = DateTimeFormatter.ofPattern("d")

    @JvmStatic
    fun formatRange(range: TimeRange): String {
        val currentYear = Clock.newCalendar().get(Calendar.YEAR)
        val startDate = range.start
        var stopDate = range.stop
        // stop is treated as exclusive, so a range stopping on the 1st of a month ends on the last
        // day of the month before.
        stopDate = stopDate.minusDays(1)

        // Day-first output puts a plain space before each year, the other form a comma and a
        // space; both ends carry their year, even when the years match.
        return if (DateRangeFormatter2.isDayFirst)
            toDayAndMonth.format(startDate) + " " + startDate.year +
                    " - " +
                    toDayAndMonth.format(stopDate) + " " + stopDate.year
        else
            toDayAndMonth.format(startDate) + ", " + startDate.year +
                    " - " +
                    toDayAndMonth.format(stopDate) + ", " + stopDate.year
    }
}
