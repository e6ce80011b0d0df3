/*
 * Checks DateRangeUtils.sameUnit for day, hour, month, year and custom ranges, using UTC calendars
 * that differ in one field at a time. Also checks isWeekend on zoned times around a weekend.
 */
package app.daterange;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.Test;

/** Which dates fall in the same range unit: the grouping that summaries and history rest on. */
public class DateRangeUtilsTest {

    private static Calendar at(int year, int month, int day, int hour) {
        Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        // clear() zeroes the seconds and milliseconds too, so two calendars differ only in the
        // fields passed in.
        calendar.clear();
        calendar.set(year, month, day, hour, 0);
        return calendar;
    }

    @Test
    public void unitsCompareOnlyTheirOwnFields() {
        Calendar morning = at(2024, Calendar.MARCH, 5, 9);
        Calendar evening = at(2024, Calendar.MARCH, 5, 21);
        Calendar nextMonth = at(2024, Calendar.APRIL, 5, 9);
        Calendar lastYear = at(2023, Calendar.MARCH, 5, 9);

        assertTrue(DateRangeUtils.sameUnit(DateRangeType.Day, morning, evening));
        // 9 and 21 o'clock share a day but not an hour.
        assertFalse(DateRangeUtils.sameUnit(DateRangeType.Hour, morning, evening));
        assertFalse(DateRangeUtils.sameUnit(DateRangeType.Month, morning, nextMonth));
        assertTrue(DateRangeUtils.sameUnit(DateRangeType.Year, morning, nextMonth));
        // The same month and day a year apart still differ, so a day unit compares the year as
        // well.
        assertFalse(DateRangeUtils.sameUnit(DateRangeType.Day, morning, lastYear));
        // A custom range does not match even a calendar against itself.
        assertFalse(DateRangeUtils.sameUnit(DateRangeType.Custom, morning, morning));
    }

    @Test
    public void onlySaturdayAndSundayAreWeekend() {
        ZoneId zone = ZoneId.of("Europe/Stockholm");
        assertTrue(DateRangeUtils.isWeekend(ZonedDateTime.of(2024, 3, 9, 12, 0, 0, 0, zone)));
        assertTrue(DateRangeUtils.isWeekend(ZonedDateTime.of(2024, 3, 10, 12, 0, 0, 0, zone)));
        // Friday, one minute before Saturday begins in that zone.
        assertFalse(DateRangeUtils.isWeekend(ZonedDateTime.of(2024, 3, 8, 23, 59, 0, 0, zone)));
    }
}
