/*
 * Formats a time range as two day-month-year dates. The day-month formatter is chosen once, at
 * class load, from the default locale's medium date pattern: the static block strips the year and
 * commas from that pattern and checks whether what is left starts with the day. formatDateRange
 * reuses that formatter, while its separator and year punctuation follow
 * DateRangeFormatter2.isDayFirst.
 */
package unnamed;

import app.calendar2.TimeRange;
import app.time.Clock;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Pattern;

public abstract class DateRangeFormatter {
    public static DateTimeFormatter DAY_MONTH_FORMATTER;

    /**
     * The output shows start and end, each with its year, as "d MMM yyyy - d MMM yyyy", or "MMM d,
     * yyyy - MMM d, yyyy" when not day-first. The stop is exclusive, so the day before it is printed.
     */
    public static String formatDateRange(TimeRange timeRange) {
        Calendar nowCalendar = Clock.newCalendar();
        ZonedDateTime start = timeRange.start;
        ZonedDateTime end = timeRange.stop;
        // Example: a stop at the start of day 10 prints day 9 as the end.
        end = end.minusDays(1);
        // The year read is not used.
        nowCalendar.get(1);
        String sb;
        StringBuilder stringBuilder;
        int year;
        if (DateRangeFormatter2.isDayFirst) {
            sb = new StringBuilder(DateRangeFormatter.DAY_MONTH_FORMATTER.format(start)).append(" ").append(start.getYear()).toString() + " - ";
            DateTimeFormatter dateTimeFormatter = DateRangeFormatter.DAY_MONTH_FORMATTER;
            stringBuilder = new StringBuilder(sb + dateTimeFormatter.format(end));
            year = end.getYear();
            return stringBuilder.append(" ").append(year).toString();
        }
        sb = new StringBuilder(DateRangeFormatter.DAY_MONTH_FORMATTER.format(start)).append(", ").append(start.getYear()).toString() + " - ";
        DateTimeFormatter dateTimeFormatter2 = DateRangeFormatter.DAY_MONTH_FORMATTER;
        stringBuilder = new StringBuilder(sb + dateTimeFormatter2.format(end));
        year = end.getYear();
        return stringBuilder.append(", ").append(year).toString();
    }

    static {
        Locale locale = Locale.getDefault();
        // Style 2 is DateFormat.MEDIUM. The cast assumes the locale yields a SimpleDateFormat;
        // otherwise ClassCastException is thrown during class load.
        String pattern = ((SimpleDateFormat) DateFormat.getDateInstance(2, locale)).toPattern();
        // Removes each run of y or Y with at most one non-word character on either side, and every
        // comma. For example, "MMM d, y" becomes "MMM d" and "d MMM y" becomes "d MMM".
        Pattern compile = Pattern.compile("(\\W?[Yy]+\\W?)|[,]");
        String replaceAll = compile.matcher(pattern).replaceAll("");
        if (replaceAll.startsWith("d")) {
            DAY_MONTH_FORMATTER = DateTimeFormatter.ofPattern("d MMM");
            DateTimeFormatter.ofPattern("d MMM - yyyy");
        } else {
            DAY_MONTH_FORMATTER = DateTimeFormatter.ofPattern("MMM d");
            DateTimeFormatter.ofPattern("MMM d - yyyy");
        }
        DateTimeFormatter.ofPattern("EEE");
        DateTimeFormatter.ofPattern("d");
        DateTimeFormatter.ofPattern("MMM");
        DateTimeFormatter.ofPattern("MMMM");
        DateTimeFormatter.ofPattern("yy");
        DateTimeFormatter.ofPattern("yyyy");
    }
}
