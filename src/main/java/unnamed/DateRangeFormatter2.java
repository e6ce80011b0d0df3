/*
 * Turns date ranges into display labels, using SimpleDateFormat instances built once in the static
 * initializer, whose key decision is whether the locale writes the day before the month.
 * buildRangeParts does the core work. It treats the range end as exclusive and sorts the remaining
 * span into a single day, a seven-day calendar week, a whole single month or a longer span. It can
 * swap in localized labels such as today or last week, and it returns the label as two strings.
 * formatShortRange and formatShortRangeOf join those two parts, getRangeLabels fills a
 * DateRangeOutput with separate pieces for callers that build their own label, and formatFullRange
 * always prints both years.
 */
package unnamed;

import app.time.Clock;

import app.calendar2.TimeRange;
import app.daterange.DateRange;

import app.daterange.DateRangeType;

import android.content.Context;
import android.text.TextUtils;

import com.sybemex.jiffy.R;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Formats a DateRange.
 */
public final class DateRangeFormatter2 {
  /**
   * Set once from the default locale at class load; it decides the day/month order and the year
   * divider throughout the class.
   */
  public static final boolean isDayFirst;
  public static SimpleDateFormat dayMonthFormat;
  public static final SimpleDateFormat weekdayFormat;
  public static final SimpleDateFormat dayFormat;
  public static final SimpleDateFormat monthFormat;
  public static final SimpleDateFormat fullMonthFormat;
  public static final SimpleDateFormat yearFormat;

  static {
    // Whether the locale's medium date pattern, with the year and commas removed, starts with the day
    final String pattern = ((SimpleDateFormat) DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault())).toPattern().replaceAll("(\\W?[Yy]+\\W?)|[,]", "");
    // Example: a pattern like "d MMM y" becomes "d MMM" and counts as day first, while "MMM d, y"
    // becomes "MMM d" and does not.
    isDayFirst = pattern.startsWith("d");
    if (isDayFirst) {
      // Both orders keep the abbreviated month and differ only in where the day goes, as in "5
      // Mar" versus "Mar 5".
      dayMonthFormat = new SimpleDateFormat("d MMM");
      new SimpleDateFormat("d MMM - yyyy");
    } else {
      dayMonthFormat = new SimpleDateFormat("MMM d");
      new SimpleDateFormat("MMM d - yyyy");
    }
    weekdayFormat = new SimpleDateFormat("EEE");
    dayFormat = new SimpleDateFormat("d");
    monthFormat = new SimpleDateFormat("MMM");
    fullMonthFormat = new SimpleDateFormat("MMMM");
    new SimpleDateFormat("yy");
    yearFormat = new SimpleDateFormat("yyyy");
  }

  /**
   * Fills a DateRangeOutput with the formatted start and end pieces plus relative labels for the
   * day, week and month. A relative label stays unset when the start matches neither the current
   * period nor the previous one. All comparisons use calendars in the default locale built at call
   * time.
   */
  public static DateRangeOutput getRangeLabels(DateRange range) {
    final Locale locale = Locale.getDefault();
    DateRangeOutput rangeOutput = new DateRangeOutput();

    Calendar today = Calendar.getInstance(locale);
    Calendar yesterday = Calendar.getInstance(locale);
    yesterday.add(Calendar.DAY_OF_MONTH, -1);

    Calendar lastWeek = Calendar.getInstance(locale);
    // Adding -1 to WEEK_OF_MONTH moves back seven days, which always lands in the previous week.
    lastWeek.add(Calendar.WEEK_OF_MONTH, -1);

    Calendar lastMonth = Calendar.getInstance(locale);
    lastMonth.add(Calendar.MONTH, -1);

    Calendar.getInstance(locale).add(Calendar.MONTH, -1);

    Calendar start = CalendarUtils.copy(range.start);
    Calendar end = CalendarUtils.copy(range.end);
    // The end is exclusive, so stepping back one millisecond turns a midnight end on day N+1 into
    // 23:59:59.999 on day N, and the stop fields then report day N.
    end.add(Calendar.MILLISECOND, -1);

    rangeOutput.prettyFormatted = true;
    rangeOutput.dateFirst = isDayFirst;
    rangeOutput.ranges = range.range;

    // Only the start is compared, so a multi-day range that begins today still gets the today
    // label; the same holds for the week and month labels.
    if (CalendarPeriods.isSamePeriod(DateRangeType.Day, start, today)) {
      rangeOutput.prettyDate = DatabaseHolder.app.getResources().getString(R.string.calendar_view_today);
    } else if (CalendarPeriods.isSamePeriod(DateRangeType.Day, start, yesterday)) {
      rangeOutput.prettyDate = DatabaseHolder.app.getResources().getString(R.string.calendar_view_yesterday);
    }

    if (CalendarPeriods.isSamePeriod(DateRangeType.Week, start, today)) {
      rangeOutput.prettyWeek = DatabaseHolder.app.getResources().getString(R.string.this_week_label);
    } else if (CalendarPeriods.isSamePeriod(DateRangeType.Week, start, lastWeek)) {
      rangeOutput.prettyWeek = DatabaseHolder.app.getResources().getString(R.string.last_week_label);
    }

    if (CalendarPeriods.isSamePeriod(DateRangeType.Month, start, today)) {
      rangeOutput.prettyMonth = DatabaseHolder.app.getResources().getString(R.string.this_month_label);
    } else if (CalendarPeriods.isSamePeriod(DateRangeType.Month, start, lastMonth)) {
      rangeOutput.prettyMonth = DatabaseHolder.app.getResources().getString(R.string.last_month_label);
    }

    // Each flag is true when the start, or the inclusive end, falls in a year other than the
    // current one.
    if (CalendarPeriods.isSamePeriod(DateRangeType.Year, start, today)) {
      rangeOutput.otherStartYear = false;
    } else {
      rangeOutput.otherStartYear = true;
    }
    if (CalendarPeriods.isSamePeriod(DateRangeType.Year, end, today)) {
      rangeOutput.otherStopYear = false;
    } else {
      rangeOutput.otherStopYear = true;
    }

    rangeOutput.startWeekDay = weekdayFormat.format(start.getTime());
    rangeOutput.startDate = dayFormat.format(start.getTime());
    rangeOutput.startMonth = monthFormat.format(start.getTime());
    rangeOutput.startMonthLong = fullMonthFormat.format(start.getTime());
    rangeOutput.startYear = yearFormat.format(start.getTime());

    rangeOutput.stopDate = dayFormat.format(end.getTime());
    rangeOutput.stopMonth = monthFormat.format(end.getTime());
    rangeOutput.stopYear = yearFormat.format(end.getTime());

    return rangeOutput;
  }

  /**
   * Formats a full date range.
   *
   * @param range Calendar date range
   * @return start and end dates, each with its year
   */
  public static String formatFullRange(TimeRange range) {
    // range.stop is exclusive, so one day is taken off; a range from 1 Mar to 8 Mar prints 7 Mar
    // as its last day.
    Calendar now = Clock.newCalendar();
    Calendar start = GregorianCalendar.from(range.start);
    Calendar end = GregorianCalendar.from(range.stop);
    end.add(Calendar.DAY_OF_MONTH, -1);

    now.get(Calendar.YEAR);

    // Both years are always printed, even for the current year, giving "1 Mar Y - 7 Mar Y" in
    // day-first locales and "Mar 1, Y - Mar 7, Y" otherwise, where Y is each date's year.
    if (isDayFirst) {
      String startDate = dayMonthFormat.format(start.getTime());
      String stopDate = dayMonthFormat.format(end.getTime());
      return startDate + " " + String.valueOf(start.get(Calendar.YEAR)) + " - " +
          stopDate + " " + String.valueOf(end.get(Calendar.YEAR));
    } else {
      String startDate = dayMonthFormat.format(start.getTime());
      String stopDate = dayMonthFormat.format(end.getTime());
      return startDate + ", " + String.valueOf(start.get(Calendar.YEAR)) + " - " +
          stopDate + ", " + String.valueOf(end.get(Calendar.YEAR));
    }
  }

  /**
   * Formats a short date range.
   *
   * @param range                 Calendar date range
   * @param prettifyCommonTimes   Substitute stuff like "Today, This week, etc"
   * @return date range with pretty days(ie. Today, This week etc.)
   */
  public static String formatShortRange(DateRange range, boolean prettifyCommonTimes) {
    // The first part seeds the builder, and joinWith receives the second part with an empty
    // separator argument.
    String[] rangeLabels = buildRangeParts(range, prettifyCommonTimes);
    return StringUtils.joinWith(new StringBuilder().append(rangeLabels[0]), rangeLabels[1], "");
  }

  /**
   * Formats a short date range.
   *
   * @param range Calendar date range
   * @return date range with pretty days(ie. Today, This week etc.)
   */
  public static String formatShortRangeOf(TimeRange range) {
    // Wraps the TimeRange in a DateRange and always turns on the relative labels.
    String[] rangeLabels = buildRangeParts(new DateRange(range), true);
    return StringUtils.joinWith(new StringBuilder().append(rangeLabels[0]), rangeLabels[1], "");
  }

  /**
   * @param range                 The range to display
   * @param prettifyCommonTimes   whether to substitute labels like Today or This week
   * @return the two parts of the label
   */
  public static String[] buildRangeParts(DateRange range, boolean prettifyCommonTimes) {
    String[] rangeLabels = new String[2];
    Calendar now = Clock.newCalendar();
    Calendar start = CalendarUtils.copy(range.start);
    // The end is exclusive, so one day is subtracted; a range from Mar 5 to Mar 6 becomes the
    // single day Mar 5.
    Calendar end = (Calendar) CalendarUtils.copy(range.end).clone();
    end.add(Calendar.DAY_OF_MONTH, -1);

    // Every check below uses the adjusted, inclusive end, and each one also requires equal years,
    // so Mar 5 of two different years never counts as the same day, month or week.
    boolean sameDay = start.get(Calendar.DAY_OF_YEAR) == end.get(Calendar.DAY_OF_YEAR) &&
        start.get(Calendar.YEAR) == end.get(Calendar.YEAR);
    boolean sameMonth = start.get(Calendar.MONTH) ==
        end.get(Calendar.MONTH) &&
        start.get(Calendar.YEAR) == end.get(Calendar.YEAR);
    // Requires a first-of-month start and a last-of-month end in the same year, but not the same
    // month: a range from Jan 1 to the last day of Feb also passes and is handled in the
    // multi-month branch.
    boolean isFullMonth = start.get(Calendar.DAY_OF_MONTH) == 1 &&
        end.get(Calendar.DAY_OF_MONTH) == end.getActualMaximum(Calendar.DAY_OF_MONTH) &&
        start.get(Calendar.YEAR) == end.get(Calendar.YEAR);
    // WEEK_OF_YEAR boundaries follow the calendar's first-day-of-week setting, so the same dates
    // can count as one week in one locale and two weeks in another.
    boolean sameWeek = start.get(Calendar.WEEK_OF_YEAR) ==
        end.get(Calendar.WEEK_OF_YEAR) &&
        start.get(Calendar.YEAR) == end.get(Calendar.YEAR);

    boolean sameYear = start.get(Calendar.YEAR) ==
        end.get(Calendar.YEAR);

    // true when the last day is six days after the start
    Calendar nextWeek = (Calendar) start.clone();
    nextWeek.add(Calendar.DAY_OF_MONTH, 6);
    // Together with sameWeek, this picks out exactly seven consecutive days inside one calendar
    // week, such as Monday to Sunday where weeks start on Monday.
    boolean sameWeekAsStart = CalendarPeriods.isSamePeriod(DateRangeType.Day, nextWeek, end);

    Calendar previousDay = (Calendar) start.clone();
    Calendar followingDay = (Calendar) end.clone();
    previousDay.add(Calendar.DAY_OF_MONTH, -1);
    followingDay.add(Calendar.DAY_OF_MONTH, 1);

    int startYear = start.get(Calendar.YEAR);
    int stopYear = end.get(Calendar.YEAR);
    int prevYear = previousDay.get(Calendar.YEAR);
    int nextYear = followingDay.get(Calendar.YEAR);
    // True only for a whole calendar year: the day before the start lies in an earlier year and
    // the day after the end in a later one, so the range runs from 1 January to 31 December.
    boolean sharedYearStartOrStop = startYear == stopYear &&
        startYear != prevYear && stopYear != nextYear;

    int currentYear = now.get(Calendar.YEAR);
    boolean isStartCurrentYear = start.get(Calendar.YEAR) == currentYear;
    boolean isStopCurrentYear = end.get(Calendar.YEAR) == currentYear;

    // In day-first locales the year follows a space, as in "5 Mar " plus the year; otherwise it
    // follows ", " as in "Mar 5, " plus the year.
    final String divider = isDayFirst ? " " : ", ";

    // Relative labels apply only to a single day, an exact calendar week or a whole single month.
    // Each hit returns early with an empty second part; when the period is neither the current one
    // nor the previous one, control falls through to the plain formatting below.
    if (prettifyCommonTimes) {
      if (sameDay) {
        if (CalendarPeriods.isSamePeriod(DateRangeType.Day, now, start)) {
          rangeLabels[0] = DatabaseHolder.app.getResources().getString(R.string.calendar_view_today);
          rangeLabels[1] = "";
          return rangeLabels;
        } else {
          // currentYear was already read from now, so moving now back here does not affect the
          // year checks further down.
          now.add(Calendar.DAY_OF_MONTH, -1);
          if (CalendarPeriods.isSamePeriod(DateRangeType.Day, now, start)) {
            rangeLabels[0] = DatabaseHolder.app.getResources().getString(R.string.calendar_view_yesterday);
            rangeLabels[1] = "";
            return rangeLabels;
          }
        }
      } else if (sameWeek && sameWeekAsStart) {
        if (CalendarPeriods.isSamePeriod(DateRangeType.Week, now, start)) {
          rangeLabels[0] = DatabaseHolder.app.getResources().getString(R.string.this_week_label);
          rangeLabels[1] = "";
          return rangeLabels;
        } else {
          // Seven days back always lands in the previous calendar week, whatever the weekday.
          now.add(Calendar.DAY_OF_MONTH, -7);
          if (CalendarPeriods.isSamePeriod(DateRangeType.Week, now, start)) {
            rangeLabels[0] = DatabaseHolder.app.getResources().getString(R.string.last_week_label);
            rangeLabels[1] = "";
            return rangeLabels;
          }
        }
      } else if (sameMonth && isFullMonth) {
        if (CalendarPeriods.isSamePeriod(DateRangeType.Month, now, start)) {
          rangeLabels[0] = DatabaseHolder.app.getResources().getString(R.string.this_month_label);
          rangeLabels[1] = "";
          return rangeLabels;
        } else {
          // Calendar clamps the day when subtracting a month, so 31 Mar becomes the last day of
          // Feb, which is still in the previous month.
          now.add(Calendar.MONTH, -1);
          if (CalendarPeriods.isSamePeriod(DateRangeType.Month, now, start)) {
            rangeLabels[0] = DatabaseHolder.app.getResources().getString(R.string.last_month_label);
            rangeLabels[1] = "";
            return rangeLabels;
          }
        }
      }
    }

    // Single day: "5 " plus "Mar" in day-first locales and "Mar " plus "5" otherwise, with the
    // divider and year added to the second part only for a year other than the current one.
    if (sameDay) {
      if (isDayFirst) {
        rangeLabels[0] = dayFormat.format(start.getTime()) + " "; // day & space
        rangeLabels[1] = monthFormat.format(start.getTime());
      } else {
        rangeLabels[0] = monthFormat.format(start.getTime()) + " "; // month & space
        rangeLabels[1] = dayFormat.format(start.getTime());
      }
      if (!isStartCurrentYear) {
        rangeLabels[1] += divider + start.get(Calendar.YEAR);
      }
    } else if (sameMonth) {
      if (isFullMonth) {
        rangeLabels[0] = fullMonthFormat.format(start.getTime());
        // Capitalizes only the first letter and lowercases the rest, so both "march" and "MARCH"
        // become "March".
        rangeLabels[0] = rangeLabels[0].substring(0, 1).toUpperCase() + rangeLabels[0].substring(1).toLowerCase();
        if (!isStartCurrentYear) {
          rangeLabels[1] = divider + start.get(Calendar.YEAR) + "";
        } else {
          rangeLabels[1] = "";
        }
      } else if (isDayFirst) {
        rangeLabels[0] = dayFormat.format(start.getTime());
        rangeLabels[0] += " - " + dayFormat.format(end.getTime()) + " ";
        rangeLabels[1] = monthFormat.format(start.getTime());
        if (!isStartCurrentYear) {
          rangeLabels[1] += divider + start.get(Calendar.YEAR);
        }
      } else {
        // In month-first locales, the month goes first, as in "Mar " plus "3 - 9".
        rangeLabels[0] = monthFormat.format(start.getTime()) + " ";
        rangeLabels[1] = dayFormat.format(start.getTime());
        rangeLabels[1] += " - " + dayFormat.format(end.getTime());
        if (!isStartCurrentYear) {
          rangeLabels[1] += divider + start.get(Calendar.YEAR);
        }
      }
    } else {
      // Spans that cross a month boundary default to day-month labels with " - " as the separator,
      // such as "Mar 28" and "Apr 3".
      String separator = " - ";
      // Here isFullMonth means whole months running from the first of one month to the last of a
      // later one, shown as month names like "Jan " and "Mar"; the separator is emptied because
      // the first part already ends in a space.
      if (isFullMonth) {
        rangeLabels[0] = monthFormat.format(start.getTime()) + " ";
        rangeLabels[1] = monthFormat.format(end.getTime());
        separator = "";
      } else {
        rangeLabels[0] = dayMonthFormat.format(start.getTime());
        rangeLabels[1] = dayMonthFormat.format(end.getTime());
      }
      // Across years, each side shows its own year when that year is not the current one; within
      // one year, only the end carries the year.
      if (!sameYear) {
        if (!isStartCurrentYear) {
          rangeLabels[0] += divider + start.get(Calendar.YEAR);
        }
        if (!isStopCurrentYear) {
          rangeLabels[1] += divider + end.get(Calendar.YEAR);
        }
      } else {
        if (!isStopCurrentYear) {
          rangeLabels[1] += divider + end.get(Calendar.YEAR);
        }
      }
      rangeLabels[0] = StringUtils.joinWith(new StringBuilder(), rangeLabels[0], separator);
    }

    // A whole calendar year overrides every label above and is shown as just the year number, with
    // an empty second part.
    if (sameYear && sharedYearStartOrStop) {
      rangeLabels[0] = String.valueOf(start.get(Calendar.YEAR));
      rangeLabels[1] = "";
    }

    return rangeLabels;
  }

  /**
   * The result is indexed by the Calendar weekday constants: its length is 8, index 0 stays null,
   * and indexes 1 (SUNDAY) through 7 (SATURDAY) hold the names.
   */
  public static String[] getShortWeekdayNames(Context context) {
    final String[] shortNames = new String[Calendar.SATURDAY + 1];
    shortNames[Calendar.SUNDAY] = context.getString(R.string.short_sun);
    shortNames[Calendar.MONDAY] = context.getString(R.string.short_mon);
    shortNames[Calendar.TUESDAY] = context.getString(R.string.short_tue);
    shortNames[Calendar.WEDNESDAY] = context.getString(R.string.short_wed);
    shortNames[Calendar.THURSDAY] = context.getString(R.string.short_thu);
    shortNames[Calendar.FRIDAY] = context.getString(R.string.short_fri);
    shortNames[Calendar.SATURDAY] = context.getString(R.string.short_sat);

    final DateFormatSymbols symbols = DateFormatSymbols.getInstance();
    final String[] shortWeekdays = symbols.getShortWeekdays();

    for (int idx = Calendar.SUNDAY; idx <= Calendar.SATURDAY; idx += 1) {
      // A resource string that resolves to empty falls back to the first letter, uppercased, of
      // the locale's short weekday name from DateFormatSymbols.
      if (TextUtils.isEmpty(shortNames[idx])) {
        String format = shortWeekdays[idx].substring(0, 1).toUpperCase(Locale.getDefault());
        shortNames[idx] = format;
      }
    }

    return shortNames;
  }
}
