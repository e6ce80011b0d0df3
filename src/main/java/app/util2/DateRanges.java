/*
 * Turns date ranges into display text whose day and month order follows the default locale. The
 * static block decides once whether that locale's medium date pattern starts with the day, and
 * builds shared formatters. toDateRangeOutput fills a DateRangeOutput with pieces and relative
 * labels for later assembly. splitDateRange builds a two-part label directly by classifying the
 * span between the start and an inclusive end, and formatDateRange joins the parts.
 * getShortWeekdayNames supplies weekday names indexed by Calendar constants.
 */
package app.util2;

import android.content.Context;
import android.text.TextUtils;

import com.sybemex.jiffy.R;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import api.client.SettingsHelper;

import unnamed.ServiceLocator;

import app.calendar2.TimeRange;

import app.daterange.DateRange;
import app.daterange.DateRangeType;
import app.daterange.DateRangeUtils;

import app.time.Clock;

public final class DateRanges {

    public static SimpleDateFormat dayMonthFormat;
    public static final SimpleDateFormat weekdayFormat;
    public static final SimpleDateFormat dayOfMonthFormat;

    public static final SimpleDateFormat monthFormat;
    public static final SimpleDateFormat monthLongFormat;

    public static final SimpleDateFormat yearFormat;

    /**
     * Formatters built with a pattern only use the default locale at construction, so this flag
     * and the formats reflect the locale in effect when the class loads.
     */
    public static final boolean dayFirstLocale;

    static {
        DateFormat defaultFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
        // Relies on the returned DateFormat being a SimpleDateFormat so that its pattern can be
        // read.
        String pattern = ((SimpleDateFormat) defaultFormat).toPattern();
        // Strips year tokens together with one adjacent non-word character on each side, plus
        // commas, so the rest starts with whichever of day or month comes first. For example, "MMM
        // d, y" becomes "MMM d" (month first), while "d MMM y" becomes "d MMM" (day first).
        String cleaned = pattern.replaceAll("(\\W?[Yy]+\\W?)|[,]", "");
        dayFirstLocale = cleaned.startsWith("d");
        if (dayFirstLocale) {
            dayMonthFormat = new SimpleDateFormat("d MMM");
            new SimpleDateFormat("d MMM - yyyy");
        } else {
            dayMonthFormat = new SimpleDateFormat("MMM d");
            new SimpleDateFormat("MMM d - yyyy");
        }
        weekdayFormat = new SimpleDateFormat("EEE");
        dayOfMonthFormat = new SimpleDateFormat("d");
        monthFormat = new SimpleDateFormat("MMM");
        monthLongFormat = new SimpleDateFormat("MMMM");
        new SimpleDateFormat("yy");

        yearFormat = new SimpleDateFormat("yyyy");
    }

    public static DateRangeOutput toDateRangeOutput(DateRange range) {
        Locale locale = Locale.getDefault();
        DateRangeOutput dateRangeOutput = new DateRangeOutput();

        Calendar today = Calendar.getInstance(locale);
        Calendar yesterday = Calendar.getInstance(locale);
        yesterday.add(Calendar.DAY_OF_MONTH, -1);

        Calendar thisWeek = Calendar.getInstance(locale);
        // Despite its name, this calendar is one week back and is used to detect "last week";
        // thisMonth is likewise one month back.
        thisWeek.add(Calendar.WEEK_OF_MONTH, -1);
        Calendar thisMonth = Calendar.getInstance(locale);
        thisMonth.add(Calendar.MONTH, -1);
        Calendar thisYear = Calendar.getInstance(locale);
        thisYear.add(Calendar.MONTH, -1);

        Calendar start = SettingsHelper.copyCalendar(range.start);
        Calendar end = SettingsHelper.copyCalendar(range.end);
        // Taking off one millisecond makes the exclusive end inclusive. A range ending at midnight
        // of Mar 8 therefore reports a stop of Mar 7.
        end.add(Calendar.MILLISECOND, -1);

        dateRangeOutput.prettyFormatted = true;

        dateRangeOutput.dateFirst = dayFirstLocale;

        dateRangeOutput.rangeType = range.range;

        // All relative labels are derived from the start, whatever the range type, and
        // DateRangeOutput picks the one its type needs. Today is tested before yesterday, and a
        // label stays null when neither matches.
        if (DateRangeUtils.sameUnit(DateRangeType.Day, start, today)) {
            dateRangeOutput.prettyDate = ServiceLocator.appContext.getResources().getString(R.string.calendar_view_today);
        } else if (DateRangeUtils.sameUnit(DateRangeType.Day, start, yesterday)) {
            dateRangeOutput.prettyDate = ServiceLocator.appContext.getResources().getString(R.string.calendar_view_yesterday);
        }

        if (DateRangeUtils.sameUnit(DateRangeType.Week, start, today)) {
            dateRangeOutput.prettyWeek = ServiceLocator.appContext.getResources().getString(R.string.this_week_label);
        } else if (DateRangeUtils.sameUnit(DateRangeType.Week, start, thisWeek)) {
            dateRangeOutput.prettyWeek = ServiceLocator.appContext.getResources().getString(R.string.last_week_label);
        }

        if (DateRangeUtils.sameUnit(DateRangeType.Month, start, today)) {
            dateRangeOutput.prettyMonth = ServiceLocator.appContext.getResources().getString(R.string.this_month_label);
        } else if (DateRangeUtils.sameUnit(DateRangeType.Month, start, thisMonth)) {
            dateRangeOutput.prettyMonth = ServiceLocator.appContext.getResources().getString(R.string.last_month_label);
        }

        // These flags compare start and inclusive end with the current year.
        if (DateRangeUtils.sameUnit(DateRangeType.Year, start, today)) {
            dateRangeOutput.otherStartYear = false;
        } else {
            dateRangeOutput.otherStartYear = true;
        }

        if (DateRangeUtils.sameUnit(DateRangeType.Year, end, today)) {
            dateRangeOutput.otherStopYear = false;
        } else {
            dateRangeOutput.otherStopYear = true;
        }

        // Only the start gets weekday and long month pieces; the stop gets day, short month and
        // year.
        dateRangeOutput.startWeekDay = weekdayFormat.format(start.getTime());
        dateRangeOutput.startDate = dayOfMonthFormat.format(start.getTime());
        dateRangeOutput.startMonth = monthFormat.format(start.getTime());
        dateRangeOutput.startMonthLong = monthLongFormat.format(start.getTime());
        dateRangeOutput.startYear = yearFormat.format(start.getTime());

        dateRangeOutput.stopDate = dayOfMonthFormat.format(end.getTime());
        dateRangeOutput.stopMonth = monthFormat.format(end.getTime());
        dateRangeOutput.stopYear = yearFormat.format(end.getTime());
        return dateRangeOutput;
    }

    public static String formatDateRange(TimeRange range) {
        // Passing true lets relative labels such as "Today" replace the dates.
        String[] formattedDate = splitDateRange(new DateRange(range), true);
        return formattedDate[0] + formattedDate[1];
    }

    public static String formatDateRange(DateRange rangeIn, boolean important) {
        String[] formattedDate = splitDateRange(rangeIn, important);
        return formattedDate[0] + formattedDate[1];
    }

    /**
     * Returns two parts whose concatenation is the label, as both formatDateRange overloads do.
     * Unlike toDateRangeOutput, the end here is moved back one whole day.
     */
    public static String[] splitDateRange(DateRange rangeIn, boolean important) {
        String[] ret = new String[2];
        Calendar today = Clock.newCalendar();

        Calendar start = SettingsHelper.copyCalendar(rangeIn.start);
        Calendar end = (Calendar) SettingsHelper.copyCalendar(rangeIn.end).clone();
        // Treats the end as exclusive at day level, e.g. Mar 1 to Apr 1 becomes Mar 1 to Mar 31.
        end.add(Calendar.DAY_OF_MONTH, -1);

        boolean sameDay = start.get(Calendar.DAY_OF_YEAR) == end.get(Calendar.DAY_OF_YEAR) &&
                start.get(Calendar.YEAR) == end.get(Calendar.YEAR);

        boolean sameMonth = start.get(Calendar.MONTH) == end.get(Calendar.MONTH) &&
                start.get(Calendar.YEAR) == end.get(Calendar.YEAR);

        // Requires only that the start is the first of a month and the end is the last day of its
        // month in the same year. Jan 1 to Mar 31 therefore also counts, and is printed with month
        // names only.
        boolean wholeMonth = start.get(Calendar.DAY_OF_MONTH) == 1 &&
                end.get(Calendar.DAY_OF_MONTH) == end.getActualMaximum(Calendar.DAY_OF_MONTH) &&
                start.get(Calendar.YEAR) == end.get(Calendar.YEAR);

        // The millisecond check stops equal week numbers from different years matching, e.g. early
        // January dates a year apart.
        boolean sameWeek = start.get(Calendar.WEEK_OF_YEAR) == end.get(Calendar.WEEK_OF_YEAR) &&
                Math.abs(end.getTimeInMillis() - start.getTimeInMillis()) < 7L * 24 * 60 * 60 * 1000;

        boolean sameYear = start.get(Calendar.YEAR) == end.get(Calendar.YEAR);

        Calendar startPlusSixDays = (Calendar) start.clone();
        startPlusSixDays.add(Calendar.DAY_OF_MONTH, 6);

        // True only when the inclusive end is exactly six days after the start, i.e. a seven-day
        // span.
        boolean weekRange =
                DateRangeUtils.sameUnit(DateRangeType.Day, startPlusSixDays, end);

        Calendar startMinusOne = (Calendar) start.clone();
        Calendar endPlusOne = (Calendar) end.clone();

        startMinusOne.add(Calendar.DAY_OF_MONTH, -1);
        endPlusOne.add(Calendar.DAY_OF_MONTH, 1);
        int yearStart = start.get(Calendar.YEAR);
        int yearEnd = end.get(Calendar.YEAR);
        int yearMinusOne = startMinusOne.get(Calendar.YEAR);
        int yearPlusOne = endPlusOne.get(Calendar.YEAR);
        // True when the day before the start lies in an earlier year and the day after the end in
        // a later one, which means Jan 1 to Dec 31. For example, 2023 gives neighbours in 2022 and
        // 2024.
        boolean wholeYear =  yearStart == yearEnd && yearStart != yearMinusOne && yearEnd != yearPlusOne;

        boolean startIsThisYear = start.get(Calendar.YEAR) == today.get(Calendar.YEAR);
        boolean endIsThisYear = end.get(Calendar.YEAR) == today.get(Calendar.YEAR);

        // Goes before an appended year: "Mar 3, 2022" for month-first locales, "3 Mar 2022" for
        // day-first ones.
        String separator = ", ";
        if (dayFirstLocale) {
            separator = " ";
        }

        // Each relative label returns at once with an empty second part; when none matches, normal
        // date formatting follows.
        if (important) {
            if (sameDay) {
                if (DateRangeUtils.sameUnit(DateRangeType.Day, today, start)) {
                    ret[0] = ServiceLocator.appContext.getResources().getString(R.string.calendar_view_today);
                    ret[1] = "";
                    return ret;
                }
                // Moving today back is harmless because startIsThisYear and endIsThisYear were
                // computed earlier.
                today.add(Calendar.DAY_OF_MONTH, -1);
                if (DateRangeUtils.sameUnit(DateRangeType.Day, today, start)) {
                    ret[0] = ServiceLocator.appContext.getResources().getString(R.string.calendar_view_yesterday);
                    ret[1] = "";
                    return ret;
                }
            } else if (sameWeek && weekRange) {
                if (DateRangeUtils.sameUnit(DateRangeType.Week, today, start)) {
                    ret[0] = ServiceLocator.appContext.getResources().getString(R.string.this_week_label);
                    ret[1] = "";
                    return ret;
                }
                today.add(Calendar.DAY_OF_MONTH, -7);
                if (DateRangeUtils.sameUnit(DateRangeType.Week, today, start)) {
                    ret[0] = ServiceLocator.appContext.getResources().getString(R.string.last_week_label);
                    ret[1] = "";
                    return ret;
                }
            } else if (sameMonth && wholeMonth) {
                if (DateRangeUtils.sameUnit(DateRangeType.Month, today, start)) {
                    ret[0] = ServiceLocator.appContext.getResources().getString(R.string.this_month_label);
                    ret[1] = "";
                    return ret;
                }
                today.add(Calendar.MONTH, -1);
                if (DateRangeUtils.sameUnit(DateRangeType.Month, today, start)) {
                    ret[0] = ServiceLocator.appContext.getResources().getString(R.string.last_month_label);
                    ret[1] = "";
                    return ret;
                }
            }
        }

        // A single day splits as "3 " + "Mar" or "Mar " + "3", with the start year appended to the
        // second part only when it is not the current year.
        if (sameDay) {
            if (dayFirstLocale) {
                ret[0] = dayOfMonthFormat.format(start.getTime()) + " ";
                ret[1] = monthFormat.format(start.getTime());
            } else {
                ret[0] = monthFormat.format(start.getTime()) + " ";
                ret[1] = dayOfMonthFormat.format(start.getTime());
            }
            if (!startIsThisYear) {
                ret[1]+=(separator) + start.get(Calendar.YEAR);
            }
        } else if (sameMonth) {
            if (wholeMonth) {
                ret[0] = monthLongFormat.format(start.getTime());
                String string1 = ret[0];
                // Capitalises the first letter and lowercases the rest, e.g. "march" becomes
                // "March".
                ret[0] = string1.substring(0, 1).toUpperCase() + string1.substring(1).toLowerCase();
                if (!startIsThisYear) {
                    ret[1] = separator + start.get(Calendar.YEAR) + "";
                } else {
                    ret[1] = "";
                }
            } else {
                // A partial month gives "3 - 7 " + "Mar" for day-first locales or "Mar " + "3 - 7"
                // otherwise. Only the start year is needed because both ends share it.
                if (dayFirstLocale) {
                    ret[0] = dayOfMonthFormat.format(start.getTime());
                    ret[0] += " - " + dayOfMonthFormat.format(end.getTime()) + " ";
                    ret[1] = monthFormat.format(start.getTime());
                    if (!startIsThisYear){
                        ret[1]+=(separator) + start.get(Calendar.YEAR);
                    }
                } else {
                    ret[0] = monthFormat.format(start.getTime()) + " ";
                    ret[1] = dayOfMonthFormat.format(start.getTime());
                    ret[1] += " - " + dayOfMonthFormat.format(end.getTime());
                    if (!startIsThisYear) {
                        ret[1]+=(separator) + start.get(Calendar.YEAR);
                    }
                }
            }
        } else {
            // Spans crossing months use day-month text on both ends. When the years differ, each
            // end gets its own year unless it is the current one; within one year, only the end
            // carries it.
            String separatorTwo = " - ";
            if (wholeMonth) {
                ret[0] = monthFormat.format(start.getTime()) + " ";
                ret[1] = monthFormat.format(end.getTime());
                separatorTwo = "";
            } else {
                ret[0] = dayMonthFormat.format(start.getTime());
                ret[1] = dayMonthFormat.format(end.getTime());
            }

            if (!sameYear) {
                if (!startIsThisYear){
                    ret[0] += (separator) + start.get(Calendar.YEAR);
                }
                if (!endIsThisYear){
                    ret[1] += (separator) + end.get(Calendar.YEAR);
                }
            } else {
                if (!endIsThisYear){
                    ret[1] += (separator) + end.get(Calendar.YEAR);
                }
            }

            // The dash is appended after any start year, so the year stays with its date, e.g.
            // "Dec 28, 2023 - Jan 3".
            ret[0] += separatorTwo;
        }

        // A whole calendar year replaces all text built above with just the number, e.g. "2023".
        if (sameYear && wholeYear) {
            ret[0] = String.valueOf(start.get(Calendar.YEAR));
            ret[1] = "";
        }

        return ret;
    }

    public static String[] getShortWeekdayNames(Context context) {
        // Eight slots so that Calendar.SUNDAY (1) through SATURDAY (7) can index directly; slot 0
        // stays null.
        final String[] weekdays = new String[8];
        weekdays[Calendar.SUNDAY] = context.getString(R.string.short_sun);
        weekdays[Calendar.MONDAY] = context.getString(R.string.short_mon);
        weekdays[Calendar.TUESDAY] = context.getString(R.string.short_tue);
        weekdays[Calendar.WEDNESDAY] = context.getString(R.string.short_wed);
        weekdays[Calendar.THURSDAY] = context.getString(R.string.short_thu);
        weekdays[Calendar.FRIDAY] = context.getString(R.string.short_fri);
        weekdays[Calendar.SATURDAY] = context.getString(R.string.short_sat);

        String[] weekdaysFromSystem = DateFormatSymbols.getInstance().getShortWeekdays();

        for (int i = Calendar.SUNDAY; i < Calendar.SATURDAY + 1; i++) {
            // An empty resource string falls back to the first letter of the system's short name,
            // upper-cased, e.g. "Mon" becomes "M".
            if (TextUtils.isEmpty(weekdays[i])) {
                weekdays[i] = weekdaysFromSystem[i].substring(0, 1).toUpperCase(Locale.getDefault());
            }
        }
        return weekdays;
    }
}
