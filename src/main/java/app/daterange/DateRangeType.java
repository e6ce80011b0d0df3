package app.daterange;

import app.calendar2.RangeUnit;

import java.util.Calendar;

/**
 * Date range unit - defines the partition for date range selection
 * <p>
 * Aligned with {@link RangeUnit}.
 */
public enum DateRangeType {

  /**
   * Field -1 with amount 0 marks types that have no fixed calendar step.
   */
  Unset(-1, 0),
  Hour(Calendar.HOUR_OF_DAY, 1),
  Day(Calendar.DAY_OF_MONTH, 1),
  Week(Calendar.WEEK_OF_YEAR, 1),
  /**
   * WorkWeek steps exactly like Week; this enum does not tell them apart.
   */
  WorkWeek(Calendar.WEEK_OF_YEAR, 1),
  Month(Calendar.MONTH, 1),
  Year(Calendar.YEAR, 1),
  Last32Days(-1, 0),
  Custom(-1, 0);

  public final int calendarField;
  public final int amount;

  DateRangeType(int field, int amount) {
    this.calendarField = field;
    this.amount = amount;
  }

  /**
   * Convert {@link RangeUnit} to {@link DateRangeType}
   *
   * @param timeRange unit to convert
   * @return converted date range unit
   */
  public static DateRangeType fromApi(RangeUnit timeRange) {
    // Mapping is by ordinal, so the constant order of RangeUnit must match cases 0 to 8. Unknown
    // ordinals give Unset, and a null unit throws.
    int ordinal = timeRange.ordinal();
    switch (ordinal) {
      case 0:
        return Unset;
      case 1:
        return Hour;
      case 2:
        return Day;
      case 3:
        return Week;
      case 4:
        return WorkWeek;
      case 5:
        return Month;
      case 6:
        return Year;
      case 7:
        return Last32Days;
      case 8:
        return Custom;
      default:
        return Unset;
    }
  }
}
