package app.daterange;

import java.time.DayOfWeek;
import java.time.ZonedDateTime;
import java.util.Calendar;
import java.util.HashMap;

import app.time.Clock;

/**
 * Utilities for date range factories
 */
public abstract class DateRangeUtils {

  public static final HashMap cache;
  public static final HashMap sharedMap;

  static {
    Clock.init();

    Clock.init();

    Clock.init();
    // One cache per DateRangeType, all created up front, with access order on so eviction drops
    // the least recently used entry.
    cache = new HashMap<>();
    sharedMap = new HashMap<>();

    for (var range : DateRangeType.values()) {
      cache.put(range, new RecentDateCache(11, 0.75f, true));
    }
  }

  /**
   * Compares only the fields the type needs. WorkWeek, Unset, Last32Days and Custom always give
   * false. Each calendar is read in its own time zone.
   */
  public static boolean sameUnit(DateRangeType range, Calendar left, Calendar right) {
    var leftYear = left.get(Calendar.YEAR);
    var leftMonth = left.get(Calendar.MONTH);
    var leftWeek = left.get(Calendar.WEEK_OF_YEAR);
    var leftDay = left.get(Calendar.DAY_OF_YEAR);
    var leftHour = left.get(Calendar.HOUR_OF_DAY);

    var rightYear = right.get(Calendar.YEAR);
    var rightMonth = right.get(Calendar.MONTH);
    var rightWeek = right.get(Calendar.WEEK_OF_YEAR);
    var rightDay = right.get(Calendar.DAY_OF_YEAR);
    var rightHour = right.get(Calendar.HOUR_OF_DAY);

    switch (range) {
    // Same year
    case Year:
      return leftYear == rightYear;

    // Same month, same year
    case Month:
      return leftYear == rightYear && leftMonth == rightMonth;

    // Same week, same year
    case Week:
      // WEEK_OF_YEAR is paired with the week-based year, not with YEAR.
      return weekYear(left) == weekYear(right) && leftWeek == rightWeek;

    // Same day of year, same year
    case Day:
      return leftYear == rightYear && leftDay == rightDay;

    // Same hour, same day of year, same year
    case Hour:
      // Hour also checks day and year because HOUR_OF_DAY repeats every day.
      return leftYear == rightYear && leftDay == rightDay && leftHour == rightHour;
    }

    return false;
  }

  private static int weekYear(Calendar calendar) {
    return calendar.isWeekDateSupported() ? calendar.getWeekYear() : calendar.get(Calendar.YEAR);
  }

  /**
   * Only Saturday and Sunday count, whatever the zone or locale.
   */
  public static boolean isWeekend(ZonedDateTime time) {
    var day = time.getDayOfWeek();
    return day == DayOfWeek.SUNDAY || day == DayOfWeek.SATURDAY;
  }
}
